// Stand-in for Facebook SDK's session timer: only the members the dispatchers call.
package session

object SessionTimer {
    @JvmField var enabled: Boolean = false

    @JvmStatic
    fun start() {
    }
}
