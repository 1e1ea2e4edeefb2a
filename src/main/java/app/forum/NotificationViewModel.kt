package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import main.DialogSource
import app.social.login.AppUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ForumRepository

class NotificationViewModel(
    allianceRepository: AppUtils,
    forumRepository: ForumRepository,
    mainRepository: DialogSource,
    notificationRepository: AppUtils
) : ViewModel() {

    private val allianceRepo: AppUtils = allianceRepository
    private val mainRepo: DialogSource = mainRepository
    private val notificationRepo: AppUtils = notificationRepository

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
    private var retryCount = 0
    val errorLiveData = MutableLiveData<Any>()
    private var pendingCount = 0

    var notifyEnabled = true
    var loginEnabled = true
    private var replyEnabled = true

    val replyLiveData = MutableLiveData<Any>()

    private var cachedKey = ""

    /**
     * Clears the enabled flags as well as cancelling each job when the ViewModel is destroyed.
     */
    override fun onCleared() { cancelAllJobs() }

    fun refreshNotifications() {
        // Cancel the earlier run so only one PeriodicCheckTask is active. The flag is set before
        // the launch.
        refreshJob?.cancel()
        notifyEnabled = true
        refreshJob = viewModelScope.launch { PeriodicCheckTask(this@NotificationViewModel).run() }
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
