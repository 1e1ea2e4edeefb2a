/*
 * Singleton holding shared event-capture state. getAnonymousId creates a random UUID string on
 * first use and returns that same cached value on later calls for as long as the field stays set.
 */
package app.events

import android.hardware.SensorManager
import c5.CrashGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AnonymousIdStore {

    val firstCheck = AtomicBoolean(true)
    val inProgress = AtomicBoolean(false)
    @JvmField
    var anonymousId: String? = null
    var sensorManager: SensorManager? = null
    var sensorHolder: SensorEventHandler? = null
    val store: SensorStore = SensorStore()
    @Volatile
    var sensorActive: Boolean = false

    @JvmStatic
    fun getAnonymousId(): String? {
        // Null comes back both when CrashGuard reports this class disabled and when anything
        // inside throws, so callers must cope with a missing id.
        if (CrashGuard.isDisabled(AnonymousIdStore::class.java)) return null
        try {
            if (anonymousId == null) {

                anonymousId = UUID.randomUUID().toString()
            }
            return anonymousId
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(AnonymousIdStore::class.java, th)
            return null
        }

    }

}
