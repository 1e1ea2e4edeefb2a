package push

import app.bridge.TaggedHolder
import kotlinx.coroutines.CoroutineScope
import network.ApiProvider

/**
 * The FCM token sync (kind 2): registers the stored firebase_cloud_message_token with the forum
 * server (/pushNotification/register) and stores the time the server took it.
 */
@Suppress("UNUSED_PARAMETER")
fun TokenSyncTask(kind: Int, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val holder = TaggedHolder.getInstance()
    val token = holder.preferences.getString("firebase_cloud_message_token", null)
    if (!token.isNullOrEmpty()) {
        try {
            if (ApiProvider.getService().register(token).isSuccessful) {
                holder.putPref(System.currentTimeMillis(), "spref_key_token_time_on_server")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
