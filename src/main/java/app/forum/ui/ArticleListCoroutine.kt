package app.forum.ui

/**
 * The article list's retry (ClickDispatcher kind 2) under the name that caller uses: the same job as
 * ArticleListResetJob, the list restarted from its first page.
 */
typealias ArticleListCoroutine = ArticleListResetJob
