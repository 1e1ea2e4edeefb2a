/*
 * Sends a push request for an account and turns the answer into view-model changes. An error
 * becomes a push ActionEvent when checkFollowStatus accepts it, otherwise a reload with 90001004
 * for "0303" or 90001005. No error resets offset and, if pushed, runs ShowLoadedLambda on the main
 * thread.
 */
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
    // A null body on a successful response returns with no state change.
    val body = response.body()

    if (response.isSuccessful) {
        if (body == null) return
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
            offset = 0
            if (body.isPushed) {
                withContext(Dispatchers.Main) {
                    ShowLoadedLambda(this@checkResponseLambda)()
                }
            }
        }
    } else {
        // A failed HTTP response gets the same 90001005 code as any error other than "0303".
        reloadPage(90001005)
    }
}
