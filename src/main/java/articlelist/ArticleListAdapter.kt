package articlelist

/** The empty stand-by list adapter (app.common.ArticleAdapter) under the name the predictions dialog uses. */
typealias ArticleListAdapter = app.common.ArticleAdapter
