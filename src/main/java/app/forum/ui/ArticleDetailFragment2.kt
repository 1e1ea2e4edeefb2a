package app.forum.ui

/** The article detail fragment under the name its fab and push-log helpers use: the same fragment. */
typealias ArticleDetailFragment2 = ArticleDetailFragment
