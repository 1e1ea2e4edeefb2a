/*
 * Invoking it reloads the forum view model's initial data.
 */
package app.forum

class RefreshLambda(
    private val viewModel: ForumViewModel2
) {
    operator fun invoke() {
        viewModel.loadInitialData()
    }
}
