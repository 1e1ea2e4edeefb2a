package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.ActionEvent
import de.SportType
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.gson.PushResponse

internal suspend fun ForumViewModel2.checkResponseLambda(account: String) {
    val response = ApiProvider.getService().pushArticle(account)
    // A null body returns with no state change, even when the response failed.
    val body = response.body() ?: return

    if (response.isSuccessful) {
        body.error?.let { message ->
            if (checkFollowStatus(message)) {
                val params = RequestParams()
                params.subjectid = account
                postEvent(ActionEvent(16, SportType.push, params, false))
            } else {
                if (body.error == "0303") {
                    reloadPage(90001004)
                } else {
                    reloadPage(90001005)
                }
            }
        } ?: run {
            // On success offset restarts at 0. The loaded view shows only when isPushed.
            offset = 0
            if (body.isPushed) {
                withContext(Dispatchers.Main) {
                    ShowLoadedLambda(this@checkResponseLambda)()
                }
            }
        }
    } else {
        reloadPage(90001005)
    }
}
