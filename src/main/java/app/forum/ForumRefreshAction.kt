/*
 * Runs loadInitialData on the given ForumViewModel2 each time it is invoked.
 */
package app.forum

class ForumRefreshAction(
    private val viewModel: ForumViewModel2
) {
    suspend operator fun invoke() {
        viewModel.loadInitialData()
    }
}
