/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved to TaggedHolder preferences
 * with the time it arrived, and is then registered through PushTokenListener. For an incoming
 * message, onMessageReceived stops early when WebNavigator is disabled or a process named
 * "tw.com.ixritix.forum" is in the foreground. Otherwise it trims the active notifications and
 * turns a data payload of type "tracing" or "reply" into an ArticleNotification. showNotification
 * then posts a group summary for that type.
 */
package tw.com.ixritix.forum.firebase

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import push.PushTokenListener
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import app.forum.data.PushNotificationData
import app.notification.ArticleNotification
import app.notification.cancelEarliestNotification
import app.notification.getActiveNotificationList
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import tw.com.ixritix.forum.R
import model.NotificationType
import java.util.Objects

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The retrieve time is stored on every call, but an empty token is neither stored nor
     * registered.
     */
    override fun onNewToken(token: String) {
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

        // Registered with the forum server as the start's token sync does (push.PushTokenListener).
        if (token.length > 0) {
            // The token is wrapped in an already-completed Task, so it goes through the same
            // onComplete path as a token fetched at start. Each call makes a new IO-dispatcher
            // scope.
            PushTokenListener(CoroutineScope(Dispatchers.IO)).onComplete(Tasks.forResult(token))
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from

        // When disabled, nothing in this method runs, including the read of message.notification
        // at its end.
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
                    // If any foreground process has this exact name, the message is dropped
                    // without a notification.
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
                    ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager

                val threshold = 20
                val removeCount = 2

                // With threshold 20 and removeCount 2: when 20 or more notifications are active,
                // cancelEarliestNotification is called twice before new ones are posted. When 19
                // are active, nothing is cancelled.
                if (notificationManager.getActiveNotificationList().size >= threshold) {
                    for (i in 0 until removeCount) {
                        notificationManager.cancelEarliestNotification()
                    }
                }

                val data = message.data
                // The keys read with !! are required. A missing key throws NullPointerException,
                // and a non-numeric notificationId throws NumberFormatException. The catch below
                // takes both, so nothing is shown.
                val type = data["type"]!!
                val notificationId = data["notificationId"]!!.toInt()
                val title = data["title"]!!
                val body = data["body"]!!
                val subjectid = data["subjectid"]!!
                val userid = data["userid"]!!
                val os = data["os"]!!
                val badge = data["badge"]!!
                val sound = data["sound"]!!
                // page and floor are optional. A missing or non-numeric value such as "abc"
                // becomes 0.
                val pageNumber = data["page"]?.toIntOrNull() ?: 0
                val floorNumber = data["floor"]?.toIntOrNull() ?: 0

                val pushData = PushNotificationData(
                    type, notificationId, title, body, subjectid, userid,
                    os, badge, sound, pageNumber, floorNumber
                )
                // Any type other than "tracing" or "reply" builds pushData but posts nothing. The
                // third ArticleNotification argument is 0 for tracing and 1 for reply.
                if (type == "tracing") {
                    val articleNotification = ArticleNotification(applicationContext, pushData, 0)
                    val notification = articleNotification.builder.build()
                    // The article notification is posted under its own id before the group summary
                    // is posted with showNotification.
                    notificationManager.notify(articleNotification.notificationId, notification)
                    showNotification(notificationManager, articleNotification, NotificationType.TRACING)
                    startForeground(0, notification)
                } else if (type == "reply") {
                    val articleNotification = ArticleNotification(applicationContext, pushData, 1)
                    val notification = articleNotification.builder.build()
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
        // (The library's RemoteMessage.getNotification() reads the gcm.n.* fields and keeps the result
        // on the message; this runs apart from the data branch above, so one message can go through both.)
        message.notification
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
        // The summary id is fixed per type, 1 for reply and 0 for tracing. Each call therefore
        // replaces that type's earlier summary instead of adding one.
        if (notificationType.isReply()) {
            id = 1
            // channelId is used only as the group key, and channelName only as the sub-text. The
            // real channel always comes from notification.getChannelId().
            channelId = "ReplyArticlePushNotification"
            channelName = "回文通知"
        } else {
            id = 0
            channelId = "PostArticlePushNotification"
            channelName = "追蹤發文"
        }

        val notificationBuild =
            NotificationCompat.Builder(applicationContext, notification.getChannelId())

        notificationBuild.setSmallIcon(R.drawable.icon_ixritix_notification)
        notificationBuild.setColor(
            ResourcesCompat.getColor(
                applicationContext.resources,
                R.color.colorPrimarySportBoard,
                null
            )
        )
        notificationBuild.setGroup(channelId)
        notificationBuild.setChannelId(notification.getChannelId())
        notificationBuild.setSubText(channelName)
        notificationBuild.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // This notification is the summary for the group named by channelId. setOnlyAlertOnce
        // keeps reposts under the same id from alerting again.
        notificationBuild.setGroupSummary(true)
        notificationBuild.setOnlyAlertOnce(true)

        notificationManager.notify(id, notificationBuild.build())
    }
}
