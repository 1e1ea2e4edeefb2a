package androidx.lifecycle

import android.app.Activity
import androidx.activity.ComponentActivity
import com.google.android.gms.internal.measurement.i3_2
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import kotlin.jvm.internal.Lambda
import n3.CacheHolder
import okhttp3.OkHttpClient

/**
 * Shared provider lambda; [b] selects what is created from [c]:
 * 0 - the saved state handles view model of an activity,
 * 1 - a LINE API client for the channel passed to the activity,
 * otherwise an HTTP client with a cache.
 */
class n0_2(@JvmField val b: Int, @JvmField val c: Any?) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (b) {
            // Throws ClassCastException unless c is a ComponentActivity; each kind casts c to its
            // own type.
            0 -> return l_2.e(c as ComponentActivity)
            1 -> {
                val activity: Activity = c as CreateOpenChatActivity
                val stringExtra = activity.intent.getStringExtra("arg_channel_id")
                // A missing extra becomes an empty channel id instead of null, so the builder
                // always receives a string.
                val channelId = stringExtra ?: ""
                return LineApiClientBuilder(activity, channelId).build()
            }
            else -> return OkHttpClient.Builder().cache(i3_2.l((c as CacheHolder).context)).build()
        }
    }
}
