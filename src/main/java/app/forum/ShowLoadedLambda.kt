/*
 * Posts true to the view model's replyState LiveData.
 */
package app.forum

class ShowLoadedLambda(
    private val viewModel: ForumViewModel2
) {
    operator fun invoke() {
        viewModel.replyState.postValue(true)
    }
}
