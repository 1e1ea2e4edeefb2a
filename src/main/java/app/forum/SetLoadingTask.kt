/*
 * Sets singleRows to true and then loaded to false on the member view model.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class SetLoadingTask(
    private val viewModel: MemberViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.singleRows.value = true
        viewModel.loaded.value = false
    }
}
