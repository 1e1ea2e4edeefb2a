/*
 * Posts the total from the ReplyCounts it was built with to the notification view model's
 * syncStatusLiveData; the scope is unused.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.ReplyCounts

class PostLoginCodeLambda(
    private val viewModel: NotificationViewModel,
    private val result: ReplyCounts
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.syncStatusLiveData.postValue(result.total)
    }
}
