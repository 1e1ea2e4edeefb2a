package app.notification

import android.app.NotificationManager
import android.content.Context

/** Whether the app may post on [channelId]: the app's notifications are on and the channel is not muted. */
fun NotificationManager.isChannelEnabled(context: Context, channelId: String): Boolean =
    isChannelEnabled(this, context, channelId)
