/*
 * Posts true to ForumViewModel2.loadingState; postValue works off the main thread.
 */
package app.forum

/**
 * Posts `true` to [ForumViewModel2.loadingState].
 */
class SetFlagTrueLambda2(private val viewModel: ForumViewModel2) {
    suspend operator fun invoke() {
        viewModel.loadingState.postValue(true)
    }
}
