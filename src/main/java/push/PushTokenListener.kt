package push

import app.bridge.TaggedHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiProvider

/**
 * Receives the device's FCM token: stores it with the time it was retrieved, then registers it
 * with the forum server (/pushNotification/register) and stores the time the server took it.
 */
class PushTokenListener(private val scope: CoroutineScope) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val token = task.result ?: return
        val holder = TaggedHolder.getInstance()
        holder.putPref(token, "firebase_cloud_message_token")
        holder.putPref(System.currentTimeMillis(), "spref_key_last_time_retrieve_token")
        scope.launch(Dispatchers.IO) {
            try {
                if (ApiProvider.getService().register(token).isSuccessful) {
                    holder.putPref(System.currentTimeMillis(), "spref_key_token_time_on_server")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
