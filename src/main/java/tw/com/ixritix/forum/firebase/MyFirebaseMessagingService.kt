package tw.com.ixritix.forum.firebase

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import app.forum.data.PushNotificationData
import app.notification.ArticleNotification
import app.notification.cancelEarliestNotification
import app.notification.getActiveNotificationList
import b1.r_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import d1.d_2
import f1.j_2
import tc.i_2
import tw.com.ixritix.forum.R
import model.NotificationType
import java.util.Objects

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // An empty token is not stored, but the retrieve time below is always updated.
        if (token.length > 0) {
            //update token
            TaggedHolder.getInstance().putPref(token, "firebase_cloud_message_token");
        }

        //update retrieve token time
        val currentRetrieveTokenTimeMillis = System.currentTimeMillis();
        TaggedHolder.getInstance().putPref(
            currentRetrieveTokenTimeMillis,
            "spref_key_last_time_retrieve_token"
        );
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.b.getString("from")

        // When disabled, the whole message is dropped, including the gcm.n.* handling below.
        if (!WebNavigator.getInstance().isEnabled()) {
            return
        }
        // app 在前景時不顯示通知
        val appContext = applicationContext
        if (appContext.applicationContext != null) {
            val am = appContext.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfoList = am.runningAppProcesses
            if (runningTaskInfoList != null) {
                for (p in runningTaskInfoList) {
                    // The process is matched by this hard-coded name, so a different process name
                    // never suppresses the notification.
                    if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && p.processName == "tw.com.ixritix.forum") {
                        return
                    }
                }
            }
        }
        val messageType = message.data
        if (messageType.isNotEmpty()) {
            Objects.toString(message.data)

            try {
                val notificationManager =
                    d_2.b(applicationContext, NotificationManager::class.java) as NotificationManager

                val threshold = 20
                val removeCount = 2

                // Once 20 or more notifications are active, the two earliest are cancelled before
                // posting. For example, 20 active leaves 18.
                if (getActiveNotificationList(notificationManager).size >= threshold) {
                    for (i in 0 until removeCount) {
                        cancelEarliestNotification(notificationManager)
                    }
                }

                val data = message.data
                // A missing required key throws NullPointerException, and a non-numeric
                // notificationId throws NumberFormatException. The catch below swallows both, so
                // nothing is posted, but the cancellations above still stand.
                val type = data["type"]!!
                val notificationId = data["notificationId"]!!.toInt()
                val title = data["title"]!!
                val body = data["body"]!!
                val subjectid = data["subjectid"]!!
                val userid = data["userid"]!!
                val os = data["os"]!!
                val badge = data["badge"]!!
                val sound = data["sound"]!!
                // page and floor fall back to 0 when they are missing or not numeric.
                val pageNumber = data["page"]?.toIntOrNull() ?: 0
                val floorNumber = data["floor"]?.toIntOrNull() ?: 0

                val pushData = PushNotificationData(
                    type, notificationId, title, body, subjectid, userid,
                    os, badge, sound, pageNumber, floorNumber
                )
                // Any type other than tracing or reply posts nothing from the data payload.
                if (type == "tracing") {
                    val articleNotification = ArticleNotification(applicationContext, pushData, 0)
                    val notification = articleNotification.builder.a()
                    notificationManager.notify(articleNotification.notificationId, notification)
                    // This posts a second notification, with a fixed id, after the article
                    // notification.
                    showNotification(notificationManager, articleNotification, NotificationType.TRACING)
                    startForeground(0, notification)
                } else if (type == "reply") {
                    val articleNotification = ArticleNotification(applicationContext, pushData, 1)
                    val notification = articleNotification.builder.a()
                    notificationManager.notify(articleNotification.notificationId, notification)
                    showNotification(notificationManager, articleNotification, NotificationType.REPLY)
                    startForeground(0, notification)
                }
            } catch (e: Exception) {
                e.message
                System.out.print(e.stackTrace)
                e.printStackTrace()
            }
        }

        // 尚未有通知物件時，從 gcm.n.* 欄位讀取並建立
        if (message.d == null) {
            // This runs apart from the data branch above, so one message can go through both.
            val data: Bundle = message.b

            if (i_2.F(data)) {

                val repository = i_2(data)
                val notification = AppServiceHub(14)

                repository.D("gcm.n.title")
                repository.B("gcm.n.title")
                val titleLocalizationArgs = repository.A("gcm.n.title")
                if (titleLocalizationArgs != null) {
                    val arrayOfNulls = arrayOfNulls<String>(titleLocalizationArgs.size)
                    for (i in titleLocalizationArgs.indices) {
                        arrayOfNulls[i] = titleLocalizationArgs[i].toString()
                    }
                }
                repository.D("gcm.n.body")
                repository.B("gcm.n.body")
                val bodyLocalizationArgs = repository.A("gcm.n.body")
                if (bodyLocalizationArgs != null) {
                    val arrayOfStrings = arrayOfNulls<String>(bodyLocalizationArgs.size)
                    for (i in bodyLocalizationArgs.indices) {
                        arrayOfStrings[i] = bodyLocalizationArgs[i].toString()
                    }
                }

                val icon = repository.D("gcm.n.icon") // 獲取通知圖標

                var sound = repository.D("gcm.n.sound2") // 獲取音效

                // 檢查 sound 是否為空，如果為空，則改用 gcm.n.sound
                if (TextUtils.isEmpty(sound)) {
                    sound = repository.D("gcm.n.sound")
                }

                val tag = repository.D("gcm.n.tag") // 獲取標籤

                val color = repository.D("gcm.n.color") // 獲取顏色

                val clickAction = repository.D("gcm.n.click_action") // 獲取點擊動作

                val channelId = repository.D("gcm.n.android_channel_id") // 獲取通道 ID

                var link = repository.D("gcm.n.link_android") // 獲取 Android 連結

                // 檢查 link 是否為空，如果為空，則改用 gcm.n.link
                if (TextUtils.isEmpty(link)) {
                    link = repository.D("gcm.n.link") // 獲取一般連結
                }

                // A null or empty link gives a null Uri rather than parsing an empty string.
                val linkUri = if (TextUtils.isEmpty(link)) null else Uri.parse(link) // 解析連結為 URI

                val imageUrl = repository.D("gcm.n.image") // 獲取圖片 URL

                val ticker = repository.D("gcm.n.ticker") // 獲取 ticker

                val notificationPriority = repository.w("gcm.n.notification_priority") // 獲取通知優先級
                repository.w("gcm.n.visibility")

                val notificationCount = repository.w("gcm.n.notification_count") // 獲取通知數量

                val isSticky = repository.v("gcm.n.sticky") // 獲取是否為黏性通知
                repository.v("gcm.n.local_only")

                val isDefaultSound = repository.v("gcm.n.default_sound") // 獲取是否使用預設音效

                val isDefaultVibrateTimings = repository.v("gcm.n.default_vibrate_timings") // 獲取是否使用預設震動時間

                val isDefaultLightSettings = repository.v("gcm.n.default_light_settings") // 獲取是否使用預設燈光設置

                val eventTimeValue = repository.D("gcm.n.event_time") // 獲取事件時間的字串值
                if (!TextUtils.isEmpty(eventTimeValue)) {
                    // 檢查 eventTime 是否為有效的數字
                    try {
                        val eventTime = eventTimeValue!!.toLong() // 將 eventTimeValue 轉換為 Long
                    } catch (e: NumberFormatException) {
                        // 處理無效字串的情況
                        i_2.N("gcm.n.event_time")
                    }
                }
                repository.z()
                repository.E()
                message.d = notification
            }
        }
    }
    /**
     * Shows the reply or tracing article notification through the notificationManager.
     *
     * @param notificationType decides the id and the texts used
     */
    fun showNotification(notificationManager: NotificationManager,
                         notification: ArticleNotification,
                         notificationType: NotificationType
    ) {
        val channelId: String?
        val channelName: String?
        val id: Int
        // Reply uses fixed id 1 and every other type uses fixed id 0. Posting with the same id
        // replaces the earlier notification, so only one of each type is ever shown.
        if (notificationType.isReply()) {
            id = 1
            channelId = "ReplyArticlePushNotification"
            channelName = "回文通知"
        } else {
            id = 0
            channelId = "PostArticlePushNotification"
            channelName = "追蹤發文"
        }

        val notificationBuild =
            r_2(applicationContext, notification.getChannelId())

        notificationBuild.y.icon =
            R.drawable.icon_ixritix_notification
        notificationBuild.s =
            j_2.a(
                applicationContext.resources,
                R.color.colorPrimarySportBoard,
                null
            )
        notificationBuild.n = channelId
        notificationBuild.u = notification.getChannelId()
        notificationBuild.m = r_2.b(channelName)
        notificationBuild.w = 1
        notificationBuild.o = true
        notificationBuild.c(8, true)

        // Posted under the fixed id chosen above, not the article notification's own id.
        notificationManager.notify(id, notificationBuild.a())
    }
}
