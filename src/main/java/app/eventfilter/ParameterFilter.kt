package app.eventfilter

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import app.crashguard.CrashGuard
import app.settings.FeatureManager

/**
 * Removes event parameters whose names are not in the allowed set.
 *
 * <p>
 * The allowed set is read from the app settings. When the settings give none,
 * the default set is used.
 * </p>
 */
object ParameterFilter {
    // Names of the parameters that are kept
    @JvmField
    var filteredParams: HashSet<String>? = null
    // Flag to enable/disable filtering
    @JvmField
    var enabled: Boolean = false

    /**
     * Filter parameters in the bundle.
     */
    @JvmStatic
    fun filterBundle(parameters: Bundle?) {
        // Once CrashGuard marks this class as crashing, the bundle is passed through unchanged.
        if (CrashGuard.isCrashing(ParameterFilter::class.java)) return
        try {
            // Null or empty bundles, or no loaded name set, are left untouched and get no "pm"
            // marker.
            if (enabled && parameters != null && !parameters.isEmpty && filteredParams != null) {
                // Keys are collected first so the bundle is not changed while its key set is being
                // iterated.
                val keysToRemove = ArrayList<String>()
                for (param in parameters.keySet()) {
                    if (!filteredParams!!.contains(param)) {
                        keysToRemove.add(param)
                    }
                }
                for (key in keysToRemove) {
                    parameters.remove(key)
                }
                // The marker is added after the removal pass, so it stays even though "pm" is not
                // in the kept set.
                parameters.putString("pm", "1")
            }
        } catch (t: Throwable) {
           CrashGuard.handleError(ParameterFilter::class.java, t)
        }
    }

    /**
     * Load the allowed parameter names from app settings.
     */
    fun loadDenylist() {
        if (CrashGuard.isCrashing(this)) return

        try {
            val appId = FacebookSdk.getApplicationId()
            val settings = FeatureManager.getSettings(appId, false)

            // Without settings, the previously loaded set stays in use.
            if (settings == null) {
                return
            }

            val denylist = settings.denylist
            var newParams: HashSet<String>? = null

            // Parse the configured names
            if (!CrashGuard.isCrashing(this)) {
                try {
                    if (denylist != null) {
                        // An empty array is treated like a missing one and falls through to the
                        // default set.
                        if (denylist.length() != 0) {
                            val params = HashSet<String>()
                            val length = denylist.length()
                            for (i in 0 until length) {
                                params.add(denylist.getString(i))
                            }
                            newParams = params
                        }
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleError(this, t)
                    // A parse failure discards any partial set and falls back to the default.
                    newParams = null
                }
            }

            // Fall back to the default names
            if (newParams == null && !CrashGuard.isCrashing(this)) {
                try {
                    // The lazy value is built once, and this same instance is shared with
                    // filteredParams.
                    newParams = DEFAULT_PARAMS.value
                } catch (t: Throwable) {
                    CrashGuard.handleError(this, t)
                }
            }

            // This can be null if the default also failed, which turns filtering off in
            // filterBundle.
            filteredParams = newParams

        } catch (t: Throwable) {
            CrashGuard.handleError(this, t)
        }
    }

    /**
     * Parameter names kept when the app settings give none.
     */
    @JvmField
    val DEFAULT_PARAMS: Lazy<HashSet<String>> = lazy {
        loadDefaultParams()
    }

    private fun loadDefaultParams(): HashSet<String> {
        val params = HashSet<String>()
        // The SDK's standard parameter names: an empty default would strip every parameter.
        params.addAll(listOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY, AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD,
            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, AppEventsConstants.EVENT_PARAM_CONTENT,
            AppEventsConstants.EVENT_PARAM_CONTENT_ID, AppEventsConstants.EVENT_PARAM_SEARCH_STRING,
            AppEventsConstants.EVENT_PARAM_SUCCESS, AppEventsConstants.EVENT_PARAM_MAX_RATING_VALUE,
            AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, AppEventsConstants.EVENT_PARAM_NUM_ITEMS,
            AppEventsConstants.EVENT_PARAM_LEVEL, AppEventsConstants.EVENT_PARAM_DESCRIPTION,
            AppEventsConstants.EVENT_PARAM_ORDER_ID, AppEventsConstants.EVENT_PARAM_AD_TYPE,
            AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, "_currency", "_logTime", "_eventName",
            "_implicitlyLogged", "_inBackground", "_session_id"))

        return params
    }
}
