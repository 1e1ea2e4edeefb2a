/*
 * Reports the device's notification settings to the API and tracks changes between runs. sync
 * reads the post-article channel, the reply-article channel and the app-wide switch, then logs
 * each one as a systemCheck event. It compares each state with its stored boolean preference, and
 * on a difference it logs a settingChange event and stores the new state. Only the app-wide switch
 * also registers or disables the stored messaging token.
 */
package app.init

import android.app.NotificationManager
import network.ApiProvider
import app.bridge.TaggedHolder
import app.content.ServiceLocator
import app.notification.isChannelEnabled
import app.notify.NotificationHelper
import tw.com.ixritix.forum.MainApplication

class NotificationChannelSyncTask(private val application: MainApplication) {

    suspend fun sync() {
        val notificationManager = ServiceLocator.getSystemService(application.applicationContext, NotificationManager::class.java) as NotificationManager
        // The postArticle channel is reported under the tracing labels.
        val isTracingOn = notificationManager.isChannelEnabled(application.applicationContext, "postArticle_channel")
        val isReplyOn = notificationManager.isChannelEnabled(application.applicationContext, "replyArticle_channel")
        // The app-wide switch comes from NotificationHelper's manager rather than from the channel
        // check.
        val isMainOn = NotificationHelper(application.applicationContext).notificationManager.areNotificationsEnabled()
        if (isMainOn) {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_main_on")
        } else {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_main_off")
        }
        if (isTracingOn) {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_tracing_on")
        } else {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_tracing_off")
        }
        if (isReplyOn) {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_reply_on")
        } else {
            ApiProvider.getService().setLog("systemCheck", "systemNotification_reply_off")
        }
        // The three change checks are independent, and each one compares the live state with the
        // value written by an earlier sync.
        val isLastRecordMainOn: Boolean = TaggedHolder.getInstance().getBooleanPref("isLastTimeNotificationSettingMainOn")
        if (isMainOn != isLastRecordMainOn) {
            if (isMainOn) {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_main_turnon")
            } else {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_main_turnoff")
            }
            // The new state is stored before the token call, so register or disableToken runs
            // again only after another change.
            TaggedHolder.getInstance().putPref(isMainOn, "isLastTimeNotificationSettingMainOn")
            // The token is read from preferences; turning notifications on registers it, and
            // turning them off disables it.
            val firebaseToken: String = TaggedHolder.getInstance().getStringPref("firebase_cloud_message_token")
            if (isMainOn) {
                ApiProvider.getService().register(firebaseToken)
            } else {
                ApiProvider.getService().disableToken(firebaseToken)
            }
        }
        val isLastRecordTracingOn: Boolean = TaggedHolder.getInstance().getBooleanPref("isLastTimeNotificationSettingTracingOn")
        if (isTracingOn != isLastRecordTracingOn) {
            if (isTracingOn) {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_tracing_turnon")
            } else {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_tracing_turnoff")
            }
            TaggedHolder.getInstance().putPref(isTracingOn, "isLastTimeNotificationSettingTracingOn")
        }
        // The reply channel follows the same pattern, with no token call.
        val isLastRecordReplyOn: Boolean = TaggedHolder.getInstance().getBooleanPref("isLastTimeNotificationSettingReplyOn")
        if (isReplyOn != isLastRecordReplyOn) {
            if (isReplyOn) {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_reply_turnon")
            } else {
                ApiProvider.getService().setLog("systemCheck", "systemNotification_settingChange_reply_turnoff")
            }
            TaggedHolder.getInstance().putPref(isReplyOn, "isLastTimeNotificationSettingReplyOn")
        }
    }
}
