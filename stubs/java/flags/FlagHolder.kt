// Stand-in for Facebook SDK's flag-flush manager: only the members the dispatchers call.
package flags

object FlagHolder {
    @JvmField val flag = java.util.concurrent.atomic.AtomicBoolean(false)

    @JvmStatic
    fun flush() {
    }
}
