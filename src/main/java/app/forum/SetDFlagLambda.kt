/*
 * Signals commentsLoaded as true on the forum view model via postValue.
 */
package app.forum

class SetDFlagLambda(private val viewModel: ForumViewModel2) {
    operator fun invoke() {
        viewModel.commentsLoaded.postValue(true)
    }
}
