// Stand-in for Facebook SDK's FetchedAppSettingsManager: only the members the dispatchers call.
package platform

object AppSettingsManager {
    /** The fetched settings the toggles read. */
    class Settings(@JvmField val defaultParams: Any?, @JvmField val denylistParams: Any?)

    @JvmField val callbacks = java.util.concurrent.ConcurrentLinkedQueue<Any>()
    @Volatile private var settings: Settings? = null

    @JvmStatic
    fun refresh() {
    }

    @JvmStatic
    fun fetchSettings(version: String?, forceRequest: Boolean): Settings? = settings
}
