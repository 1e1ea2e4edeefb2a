package app.eventfilter

import com.facebook.FacebookSdk
import app.crashguard.CrashGuard
import app.settings.FeatureManager
import app.settings.JsonSetUtils
import java.util.HashMap
import java.util.HashSet

/**
 * Sensitive Parameter Filter.
 *
 * Holds the sensitive parameter names configured in the app settings:
 * a default set and one set per scope.
 */
object SensitiveParamFilter {
    /**
     * Whether sensitive parameter filtering is enabled.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Default sensitive parameter names.
     */
    @JvmField
    var defaultSensitiveParams: HashSet<String> = HashSet()

    /**
     * Sensitive parameters per scope.
     */
    @JvmField
    var scopedSensitiveParams: HashMap<String, HashSet<String>> = HashMap()

    /**
     * Load sensitive parameters from app settings.
     * All operations are guarded by CrashGuard.
     */
    fun loadSensitiveParams() {
        if (CrashGuard.isCrashing(this)) return

        try {
            val appId = FacebookSdk.getApplicationId()
            val settings = FeatureManager.getSettings(appId, false)
            // Without settings, the earlier sets stay in use.
            if (settings == null) return

            try {
                // Both holders are reset before parsing. An exception partway through leaves only
                // the entries read before it.
                defaultSensitiveParams = HashSet()
                scopedSensitiveParams = HashMap()

                val sensitive = settings.sensitive
                if (sensitive != null) {
                    if (sensitive.length() != 0) {
                        val length = sensitive.length()
                        for (i in 0 until length) {
                            // A non-object element throws here, which ends parsing with the
                            // partial results.
                            val item = sensitive.getJSONObject(i)

                            // Entries need both a key and a value
                            val hasKey = item.has("key")
                            val hasValue = item.has("value")

                            if (hasKey && hasValue) {
                                val sensitiveParamsScope = item.getString("key")
                                val paramsArray = item.getJSONArray("value")

                                if (sensitiveParamsScope != null && paramsArray != null) {
                                    val params = JsonSetUtils.toHashSet(paramsArray)

                                    if (params != null) {
                                        // This scope name fills the default set instead of the
                                        // map. A later entry with the same scope replaces the
                                        // earlier one.
                                        if (sensitiveParamsScope == "_MTSDK_Default_") {
                                            defaultSensitiveParams = params
                                        } else {
                                            scopedSensitiveParams[sensitiveParamsScope] = params
                                        }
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
