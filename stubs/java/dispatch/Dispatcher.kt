// Stand-ins for an event dispatcher and its two-part payload (camera/TaskDispatcher op 19): only the members called.
package dispatch

/** Stand-in for a two-argument event dispatcher. */
fun interface Dispatcher {
    fun dispatch(first: Any?, second: Any?)
}

/** The two arguments one dispatch carries. */
class DispatchData(@JvmField val first: Any?, @JvmField val second: Any?)
