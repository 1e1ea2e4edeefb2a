package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.login.AppUtils
import app.forum.data.NotificationListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.ActionEvent
import tw.com.ixritix.forum.gson.ThreadListResponse

class NotificationViewModel2(val notificationRepository: AppUtils) :
    ViewModel() {

    /**
     * notifications and replies are plain lists and are not thread-safe, while loadSubject and
     * loadSubjectDetail run their jobs on IO.
     */
    val notifications = mutableListOf<Any>()
    val replies = mutableListOf<Any>()

    val notificationsLive = MutableLiveData<Any>()
    val subjectLive = MutableLiveData<Any>()
    val unreadLive = MutableLiveData<Any>()
    val errorLive = MutableLiveData<Any>()
    val loadingLive = MutableLiveData<Any>()

    var dropTerminal = 0
    var pageCount = 0

    fun refreshNotifications() {
        viewModelScope.launch {
            ReplyNotifyLoader(this@NotificationViewModel2)
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            LoadFollowNotificationsLambda(this@NotificationViewModel2)
        }
    }

    fun loadSubject(subjectId: String) {
        // An empty id launches nothing.
        if (subjectId.isEmpty()){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            SubscribeReplyTask(this@NotificationViewModel2, subjectId)
        }
    }

    fun buildNotifications(gson: ThreadListResponse): NotificationListData {
        val result = mutableListOf<Any>()

        viewModelScope.launch(Dispatchers.Default) {
            NotificationListCopyJob(gson, result)
        }

        return NotificationListData(list = result)
    }

    fun onEvent(event: ActionEvent) {
        viewModelScope.launch {
            RetryForumAction(this@NotificationViewModel2, event)
        }
    }

    fun loadSubjectDetail(subjectId: String) {
        // An empty id launches nothing, as in loadSubject.
        if (subjectId.isEmpty()){
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            UnsubscribeReplyNotifyJob(this@NotificationViewModel2, subjectId)
        }
    }

    /**
     * Only dropTerminal and replies are reset; notifications, pageCount and the LiveData keep
     * their values.
     */
    override fun onCleared() {
        dropTerminal = 0
        replies.clear()
    }
}
