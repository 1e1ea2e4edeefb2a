package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiProvider

/**
 * The article screen's push-notification switch: subscribes to / unsubscribes from reply
 * notifications of one article on the server. (The same calls NotificationViewModel2 makes in
 * loadSubject / loadSubjectDetail for the message box.)
 */
class ArticleNotifyViewModel : ViewModel() {

    fun enableNotification(subjectId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ApiProvider.getService().subscribeReplyNotify(subjectId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun disableNotification(subjectId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ApiProvider.getService().unsubscribeReplyNotify(subjectId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
