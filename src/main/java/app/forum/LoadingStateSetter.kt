/*
 * Posts true to singleRows and false to loaded on the member view model.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class LoadingStateSetter(val viewModel: MemberViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.singleRows.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
