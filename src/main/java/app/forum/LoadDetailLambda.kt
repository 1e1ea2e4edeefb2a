package app.forum

import network.ApiProvider
import de.KillerPeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.RankMenuResponse

/**
 * Uses the view model's sportId. A failed response or a null body leaves all state unchanged. An
 * error field or a normal reply is handled on Main.
 */
private suspend fun KillerViewModel.loadDetailLambda(accountId: String, request: KillerPeriod) {
    val response = ApiProvider.getService().getPageRecords2(accountId, sportId, request)
    if (response.isSuccessful) {
        response.body()?.let {
            if (it.error != null) {
                withContext(Dispatchers.Main) {
                    setStatesAfterLoginLambda()
                }
            } else {
                withContext(Dispatchers.Main) {
                    applyReplyLambda(it)
                }
            }
        }
    }
}
