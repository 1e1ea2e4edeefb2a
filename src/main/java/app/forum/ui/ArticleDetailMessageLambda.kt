package app.forum.ui

/** A failed article load (ArticleRetryUpdater): the fragment's message box shows the server's [message]. */
class ArticleDetailMessageLambda(private val fragment: ArticleDetailFragment, private val message: String) {
    fun run() {
        fragment.showError(message)
    }
}
