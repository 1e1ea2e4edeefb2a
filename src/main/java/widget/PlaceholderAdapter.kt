package widget

/** The list's stand-by adapter with no rows (app.common.ArticleAdapter), as the message box names it with its kind (1). */
typealias PlaceholderAdapter = app.common.ArticleAdapter
