/*
 * Publishes the view model's current articles through messageLiveData.
 */
package app.forum

internal suspend fun postHeaderJob (article: ArticleListViewModel) {
    article.messageLiveData.value = article.articles
}
