/*
 * Opens the system notification settings screen for one of the app's two notification channels
 * when the switch row is tapped, after posting a tracking callback named for that channel. The
 * adapter supplies the context; mode 0 picks postArticle_channel and any other mode picks
 * replyArticle_channel.
 */
package app.article.detail

import android.content.Intent
import android.view.View
import app.bridge.AppServiceHub

class ChannelSettingsClickListener(private val adapter: NotificationAdapter, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context = adapter.mContext
                AppServiceHub.getInstance().javaClass
                // The tracking event is posted before startActivity, so it is sent even if opening
                // the settings screen throws.
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "open_phone_system_setting_channel_tracing")
                val intent = Intent().apply {
                    // Starting an activity from a Context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, and mContext is only typed as Context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.CHANNEL_ID", "postArticle_channel")
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }
                context.startActivity(intent)
            }
            else -> {
                val context = adapter.mContext
                AppServiceHub.getInstance().javaClass
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "open_phone_system_setting_channel_reply")
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.CHANNEL_ID", "replyArticle_channel")
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }
                context.startActivity(intent)
            }
        }
    }
}
