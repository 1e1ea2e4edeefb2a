package common

/** The empty stand-by list adapter (app.common.ArticleAdapter) shown before the predictions arrive. */
typealias PredictionAdapter = app.common.ArticleAdapter
