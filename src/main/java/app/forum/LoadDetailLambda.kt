/*
 * Loads a member's win-rate page records for the view model's sportId and the period's name. On
 * the main thread, a server error runs SetStatesAfterLoginLambda and a good body goes to
 * ApplyReplyLambda.
 */
package app.forum

import app.bridge.AppServiceHub
import de.MemberRecordsPageEnum
import network.ApiProvider
import de.KillerPeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.RankMenuResponse

internal suspend fun MemberViewModel.loadDetailLambda(accountId: String, request: KillerPeriod) {
    val response = ApiProvider.getService().getPageRecords2(accountId, AppServiceHub.pageQualificationName(MemberRecordsPageEnum.WINRATE), sportId, "", request.name)
    // An unsuccessful response or a null body changes nothing.
    if (response.isSuccessful) {
        response.body()?.let {
            if (it.error != null) {
                withContext(Dispatchers.Main) {
                    SetStatesAfterLoginLambda(this@loadDetailLambda)()
                }
            } else {
                withContext(Dispatchers.Main) {
                    ApplyReplyLambda(this@loadDetailLambda, it)()
                }
            }
        }
    }
}
