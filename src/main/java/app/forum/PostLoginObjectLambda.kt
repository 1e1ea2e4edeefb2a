/*
 * Posts the whole SuccessResponse it holds to the account settings view model's loadingLiveData,
 * without reading any of its fields.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.SuccessResponse

class PostLoginObjectLambda(
    private val viewModel: AccountSettingsViewModel,
    private val result: SuccessResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.loadingLiveData.postValue(result)
    }
}
