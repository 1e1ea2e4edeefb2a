/*
 * Asks FirebaseMessaging for the current token. run returns at once, and PushTokenListener gets
 * the completed task along with the view model's scope.
 */
package app.forum

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import push.PushTokenListener

class RegisterPushTokenTask(
    private val viewModel: NotificationViewModel,
) {
    suspend fun run() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(PushTokenListener(viewModel.viewModelScope))
    }
}
