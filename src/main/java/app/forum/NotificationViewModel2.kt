package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forum.data.NotificationData
import app.forum.data.NotificationListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.ActionEvent
import model.NotificationType
import repository.NotificationRepository
import tw.com.ixritix.forum.gson.ThreadListResponse

class NotificationViewModel2(val repository: NotificationRepository) :
    ViewModel() {

    /**
     * notifications and replies are plain lists and are not thread-safe, while loadSubject and
     * loadSubjectDetail run their jobs on IO.
     */
    val notifications = mutableListOf<Any>()
    val replies = mutableListOf<Any>()

    /** The tracing notifications shown so far (MarkReadAction marks them read in place). */
    val visibleItems = mutableListOf<NotificationData>()

    // notificationsLive: the reply list (NotificationListData); subjectLive: a page of the tracing
    // list; unreadLive: the unread counts; errorLive: a message; loadingLive: a retry is under way.
    val notificationsLive = MutableLiveData<Any>()
    val subjectLive = MutableLiveData<Any>()
    val unreadLive = MutableLiveData<Any>()
    val errorLive = MutableLiveData<Any>()
    val loadingLive = MutableLiveData<Any>()

    var dropTerminal = 0
    var pageCount = 0

    /** Failed attempts in a row (RetryForumAction gives up after 5). */
    var loadCount = 0

    /** Tracing pages loaded so far; the next loadMore asks for this page index. */
    var pageIndex = 0

    fun refreshNotifications() {
        viewModelScope.launch {
            ReplyNotifyLoader(this@NotificationViewModel2)()
        }
    }

    fun loadMore() {
        viewModelScope.launch(block = LoadFollowNotificationsLambda(this@NotificationViewModel2))
    }

    fun loadSubject(subjectId: String) {
        // An empty id launches nothing.
        if (subjectId.isEmpty()){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            SubscribeReplyTask(this@NotificationViewModel2, subjectId).run()
        }
    }

    /** The copy runs before the list is handed back. */
    fun buildNotifications(gson: ThreadListResponse): NotificationListData {
        val result = ArrayList<NotificationData>()

        NotificationListCopyJob(gson, result).run()

        return NotificationListData(list = result)
    }

    fun onEvent(event: ActionEvent) {
        viewModelScope.launch {
            RetryForumAction(this@NotificationViewModel2, event)()
        }
    }

    fun loadSubjectDetail(subjectId: String) {
        // An empty id launches nothing, as in loadSubject.
        if (subjectId.isEmpty()){
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            UnsubscribeReplyNotifyJob(this@NotificationViewModel2, subjectId).run()
        }
    }

    /** Marks every notification of [type] read on the server (the message box's "all read"). */
    fun setAllRead(type: NotificationType) {
        viewModelScope.launch {
            BackgroundTaskRunner(this@NotificationViewModel2, type).run()
        }
    }

    /** Marks the shown notifications of this article read. */
    suspend fun markRead(subjectId: String) {
        MarkReadAction(this, subjectId)()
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
