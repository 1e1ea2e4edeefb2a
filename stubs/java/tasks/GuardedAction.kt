// Stand-in for datatransport's event-store critical sections (kinds 8, 9, 10 and the flush), run by app.async.TaskDispatcher's store branches.
package tasks

import app.log.SynchronizedTask

class GuardedAction(@JvmField val kind: Int, @JvmField val target: Any) : SynchronizedTask {
    /** app.async.TaskDispatcher's branch for the kind. */
    override fun execute(): Any? = app.async.TaskDispatcher(kind, target).execute()
}
