package app.forum

/**
 * The article list reached its cap (300 articles): tells the list there is nothing more to load
 * (articlesLiveData → the "no more" toast). hasMoreArticles stays set, so no further page is
 * requested.
 */
class EnableFlagTask(private val owner: ArticleListViewModel) {
    fun run() {
        owner.articlesLiveData.value = true
    }
}
