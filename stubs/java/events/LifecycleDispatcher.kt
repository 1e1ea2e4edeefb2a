// Stand-ins for Facebook's activity-lifecycle event and its dispatcher (b_2 case 6): the dispatcher keeps the events it is given.
package events

class LifecycleState(@JvmField val activityName: String, @JvmField val state: String, @JvmField val timeMillis: Long)

object LifecycleDispatcher {
    @JvmField val dispatched: MutableList<LifecycleState> = ArrayList()

    @JvmStatic
    fun dispatch(event: LifecycleState) {
        synchronized(dispatched) { dispatched.add(event) }
    }
}
