/*
 * Builds a ready-to-post notification for a push message about an article. Type 1 becomes a reply
 * notification, and any other type becomes a post notification for a tracked board. The init block
 * picks the id, channel, group and tap intent from the PushNotificationData. It leaves the
 * configured NotificationCompat.Builder and notificationId in public fields for the caller to
 * post. getChannelId repeats the same type split, so callers can look up the channel that matches
 * the builder.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import app.forum.data.PushNotificationData
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleNotification(
    context: Context,
    pushNotificationData: PushNotificationData,
    val type: Int
) {
    /**
     * For replies this is the subjectSequence, so two reply messages with the same subjectSequence
     * share one id; if both are posted with it, the later one replaces the earlier.
     */
    val notificationId: Int
    val builder: NotificationCompat.Builder

    init {
        when(type) {
            1 -> {
                notificationId = pushNotificationData.subjectSequence

                builder = NotificationCompat.Builder(context, "replyArticle_channel").apply {
                    // The new-task and clear-task flags open the article in a fresh task,
                    // replacing whatever was in the app's back stack.
                    val notifyIntent = Intent(context, ArticleDetailActivity::class.java)
                        .putExtra("subjectid", pushNotificationData.subjectid)
                        .putExtra("from", "PUSH_NOTIFICATION_REPLY")
                        .putExtra("floor", pushNotificationData.floor)
                        .putExtra("page", pushNotificationData.page)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .setAction("clickReplyPushNotificationToArticleDetail")
                    // PendingIntents are matched by intent (action and component, not extras) plus
                    // request code. With FLAG_UPDATE_CURRENT, a later reply for the same subject
                    // overwrites the floor and page extras of the earlier pending intent.
                    setContentIntent(PendingIntent.getActivity(
                        context,
                        pushNotificationData.subjectSequence,
                        notifyIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12 a PendingIntent must state its mutability, so
                            // FLAG_IMMUTABLE is added only on those versions.
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    ))

                    // Tapping the notification also removes it.
                    setAutoCancel(true)
                    setSmallIcon(R.drawable.icon_ixritix_notification)

                    setColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimarySportBoard, null))
                    setContentTitle(pushNotificationData.title)
                    setContentText(pushNotificationData.body)

                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    // Notifications sharing this group key can be bundled together in the shade.
                    setGroup("ReplyArticlePushNotification")
                    setSubText("回文通知")
                    setCategory("recommendation")
                    setChannelId("replyArticle_channel")
                    // 86400000 ms is 24 hours, after which the system cancels the notification if
                    // it is still showing.
                    setTimeoutAfter(86400000L)
                }
            }
            else -> { //追蹤看板發文
                // Post notifications use the message's notificationId as both id and request code.
                notificationId = pushNotificationData.notificationId

                builder = NotificationCompat.Builder(context, "postArticle_channel").apply {
                    // Unlike the reply intent, this carries no floor or page, only the subject.
                    val notifyIntent = Intent(context, ArticleDetailActivity::class.java)
                        .putExtra("subjectid", pushNotificationData.subjectid)
                        .putExtra("from", "PUSH_NOTIFICATION_TRACING")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .setAction("clickPostPushNotificationToArticleDetail")
                    // The action differs from the reply intent's, so reply and post pending
                    // intents never collide even when the request codes are equal.
                    setContentIntent(PendingIntent.getActivity(
                        context,
                        notificationId,
                        notifyIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    ))

                    setAutoCancel(true)
                    setSmallIcon(R.drawable.icon_ixritix_notification)

                    setColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimarySportBoard, null))
                    setContentTitle(pushNotificationData.title)
                    setContentText(pushNotificationData.body)

                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setGroup("PostArticlePushNotification")
                    setSubText("追蹤發文")
                    setCategory("recommendation")
                    setChannelId("postArticle_channel")
                    setTimeoutAfter(86400000L)
                }
            }
        }
    }

    /**
     * Type 1 maps to the reply channel, and every other type maps to the post channel.
     */
    fun getChannelId() = when(type) {
        // These strings must match the channels passed to the builders in init.
        1 -> "replyArticle_channel"
        else -> "postArticle_channel"
    }
}
