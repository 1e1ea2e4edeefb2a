/*
 * Publishes the given integer to the forum view model's favoriteState.
 */
package app.forum

class PostIntValueTask(
    private val viewModel: ForumViewModel2,
    private val value: Int
) {
    suspend fun run() {
        viewModel.favoriteState.value = value
    }
}
