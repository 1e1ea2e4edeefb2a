package app.notify

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification state on this device (whether the member lets the app notify at all). */
class NotificationHelper(context: Context) {

    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
