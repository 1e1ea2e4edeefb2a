package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import main.DialogSource
import app.event.ActionEvent
import repository.AllianceRepository
import repository.NotificationRepository
import tw.com.ixritix.forum.gson.ReplyCounts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ForumRepository
import tw.com.ixritix.forum.api.AuthManager

class NotificationViewModel(
    allianceRepository: AllianceRepository,
    forumRepository: ForumRepository,
    mainRepository: DialogSource,
    notificationRepository: NotificationRepository
) : ViewModel() {

    val allianceRepo: AllianceRepository = allianceRepository
    val mainRepo: DialogSource = mainRepository
    private val notificationRepo: NotificationRepository = notificationRepository

    // Job references
    private var refreshJob: Job? = null
    private var loginJob: Job? = null
    private var replyJob: Job? = null
    private var syncJob: Job? = null
    private var postJob: Job? = null

    val notificationsLiveData = MutableLiveData<Any>()
    val loginStatusLiveData = MutableLiveData<Any>()
    val unreadCountLiveData = MutableLiveData<Any>()
    val syncStatusLiveData = MutableLiveData<Any>()
    val tokenLiveData = MutableLiveData<Any>()
    private var lastNotifyCount = 0
    var retryCount = 0
    val errorLiveData = MutableLiveData<Any>()
    private var pendingCount = 0

    var notifyEnabled = true
    var loginEnabled = true
    var replyEnabled = true

    val replyLiveData = MutableLiveData<Any>()

    var cachedKey = ""

    /** The MainActivity jobs: the delayed refresh (onStart), the unread-count polling and the board-config fetch (onResume). */
    var delayedRefreshJob: Job? = null
    var pollingJob: Job? = null
    var delayedIoJob: Job? = null
    var isPolling = false

    /** Unread counts of the message box's two tabs, passed to it when opened. */
    var replyNotifyCount = 0
    var tracingNotifyCount = 0

    /** True when the server answered the unread count with a session error and the count is to be fetched again. */
    val _liveData = MutableLiveData<Any>()
    var check_result = true

    /** The app-version check's results: a newer version exists / this version must be upgraded. */
    val newVersionLiveData = MutableLiveData<Any>()
    val forceUpdateLiveData = MutableLiveData<Any>()

    /** Fetches the unread count once (the toolbar badge); the answer lands in syncStatusLiveData. */
    fun fetchMessageBadgeCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                UserInfoLoader(this@NotificationViewModel).load()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Posts the total for the badge. */
    fun applyReplyCounts(news: ReplyCounts) {
        viewModelScope.launch(block = PostLoginCodeLambda(this, news))
    }

    /** A request answered with a session error: retried after a pause (pollNotificationJob). */
    fun onEvent(event: ActionEvent) {
        viewModelScope.launch { pollNotificationJob(event, this@NotificationViewModel) }
    }

    fun signalRefresh() = fetchMessageBadgeCount()

    /** After a session error on the unread count (MainObserver kind 4): the session is renewed before pollNotificationJob fetches it again. */
    fun refresh() = AuthManager.getInstance().renewSession()

    fun onForceUpdateNeeded() {
        forceUpdateLiveData.value = true
    }

    fun onNewVersionNotification() {
        newVersionLiveData.value = true
    }

    /**
     * Clears the enabled flags as well as cancelling each job when the ViewModel is destroyed.
     */
    override fun onCleared() { cancelAllJobs() }

    fun refreshNotifications() {
        // Cancel the earlier run so only one PeriodicCheckTask is active. The flag is set before
        // the launch.
        refreshJob?.cancel()
        notifyEnabled = true
        refreshJob = viewModelScope.launch { periodicCheckTask(this@NotificationViewModel) }
    }

    fun refreshReplies() {
        replyJob?.cancel()
        replyEnabled = true
        replyJob = viewModelScope.launch { PollingTask(this@NotificationViewModel).run() }
    }
    fun cancelAllJobs() { notifyEnabled = false; replyEnabled = false; loginEnabled = false; refreshJob?.cancel(); loginJob?.cancel(); syncJob?.cancel(); replyJob?.cancel(); postJob?.cancel() }

    /**
     * Logged-out members never sync, and forceSync skips the checks. Otherwise an empty token, an
     * old retrieve time, or a retrieve newer than the server's time triggers registration.
     */
    fun syncFirebaseToken(forceSync: Boolean) {
        if (!WebNavigator.getInstance().isLoggedIn()) return
        val token = TaggedHolder.getInstance().getStringPref("firebase_cloud_message_token")
        var shouldSync = forceSync
        if (!shouldSync) {
            if (token.isEmpty()) shouldSync = true
            else {
                val currentTime = System.currentTimeMillis()
                val retrieveTime = TaggedHolder.getInstance().getLongPref("spref_key_last_time_retrieve_token")
                // For example, a stored 1000 and a current 12000 give 11000, which is above 10800,
                // so it syncs.
                if (currentTime - retrieveTime > 10800L) shouldSync = true
                else {
                    val retrieveTime2 = TaggedHolder.getInstance().getLongPref("spref_key_last_time_retrieve_token")
                    val serverTime = TaggedHolder.getInstance().getLongPref("spref_key_token_time_on_server")
                    // Same key read again. A positive difference means the token was retrieved
                    // after the server's recorded time.
                    if (retrieveTime2 - serverTime > 0L) shouldSync = true
                }
            }
        }
        // Runs on IO, and the job is not stored, so cancelAllJobs cannot cancel it.
        if (shouldSync) viewModelScope.launch(Dispatchers.IO) { RegisterPushTokenTask(this@NotificationViewModel).run() }
    }
}
