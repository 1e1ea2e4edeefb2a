/*
 * Marks that no more articles remain and publishes count to loadingLiveData.
 */
package app.forum

class ResetCountTask(private val owner: ArticleListViewModel, private val count: Int) {
    fun run() {
        owner.hasMoreArticles = false
        owner.loadingLiveData.value = count
    }
}
