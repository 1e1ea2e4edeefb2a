/*
 * Posts true to the forum view model's deleteState; the scope argument goes unused.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class SetFlagTrueLambda(
    private val viewModel: ForumViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.deleteState.postValue(true)
    }
}
