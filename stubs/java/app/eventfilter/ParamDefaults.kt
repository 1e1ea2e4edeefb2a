// Stand-in for Facebook SDK's internal default event-parameter holder: only the members the dispatchers call.
package app.eventfilter

object ParamDefaults {
    @JvmField var enabled: Boolean = false
    @JvmField var defaultParams: Any? = null
}
