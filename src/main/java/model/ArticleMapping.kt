package model

/** Where an article page is shown from (the quote preview is REFERENCE_DIALOG_FRAGMENT): the app's DialogType. */
typealias ArticleMapping = app.forum.model.DialogType
