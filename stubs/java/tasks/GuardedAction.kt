// Stand-in for datatransport's event-store critical sections (kinds 8, 9, 10 and the flush), run by app.async.TaskDispatcher's store branches.
package tasks

import app.log.SynchronizedTask

class GuardedAction(@JvmField val kind: Int, @JvmField val target: Any) : SynchronizedTask {
    /** app.async.TaskDispatcher's branch for the kind, found by name so the stand-ins compile without the app sources. */
    override fun execute(): Any? {
        val task = Class.forName("app.async.TaskDispatcher")
            .getConstructor(Int::class.javaPrimitiveType, Any::class.java)
            .newInstance(kind, target) as SynchronizedTask
        return task.execute()
    }
}
