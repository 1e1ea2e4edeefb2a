// Stand-in for Facebook SDK's internal event-parameter denylist holder: only the members the dispatchers call.
package app.eventfilter

object DenylistFilter {
    @JvmField var enabled: Boolean = false
    @JvmField var denylist: Set<String>? = null
}
