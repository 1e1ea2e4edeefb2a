// Stand-in for Facebook SDK's event throttling manager: only the members the dispatchers call.
package throttle

object ThrottleController {
    @JvmField var enabled: Boolean = false

    @JvmStatic
    fun startThrottle() {
    }
}
