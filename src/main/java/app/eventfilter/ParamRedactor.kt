package app.eventfilter

import com.facebook.FacebookSdk
import app.crashguard.CrashGuard
import app.settings.FeatureManager
import app.settings.JsonSetUtils
import java.util.HashMap
import java.util.HashSet

/**
 * Parameter Redactor.
 *
 * Holds the redaction strings configured in the app settings.
 */
object ParamRedactor {
    /**
     * Whether parameter redaction is enabled.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Map of redaction string to the names configured for it.
     */
    @JvmField
    var redactedParams: HashMap<String, HashSet<String>> = HashMap()

    /**
     * Load redacted parameters from app settings.
     * All operations are guarded by CrashGuard.
     */
    fun loadRedactedParams() {
        if (CrashGuard.isCrashing(this)) return

        try {
            val appId = FacebookSdk.getApplicationId()
            val settings = FeatureManager.getSettings(appId, false)
            // Without settings, the earlier map stays in use.
            if (settings == null) return

            try {
                // The map is replaced before parsing. A malformed entry therefore leaves only the
                // entries read before it, and the earlier map is dropped.
                redactedParams = HashMap()

                val redacted = settings.redacted
                if (redacted != null) {
                    if (redacted.length() != 0) {
                        val length = redacted.length()
                        for (i in 0 until length) {
                            val item = redacted.getJSONObject(i)
                            val hasKey = item.has("key")
                            val hasValue = item.has("value")

                            // Entries that lack either "key" or "value" are skipped.
                            if (hasKey && hasValue) {
                                val redactedString = item.getString("key")
                                val paramsArray = item.getJSONArray("value")

                                if (redactedString != null) {
                                    val params = JsonSetUtils.toHashSet(paramsArray)
                                    if (params != null) {
                                        // A later entry with the same redaction string replaces
                                        // the earlier one.
                                        redactedParams[redactedString] = params
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
                // Malformed settings are ignored
            }
        } catch (t: Throwable) {
            CrashGuard.handleError(this, t)
        }
    }
}
