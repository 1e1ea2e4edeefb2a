/*
 * Sets the view model's deleteState to true and changes nothing else.
 */
package app.forum

class SetFlagTask(
    private val viewModel: ForumViewModel2,
) {
    suspend fun run() {
        viewModel.deleteState.value = true
    }
}
