// Stand-in for WorkManager's serial task executor: tasks run in order on the executor; anything not Runnable is only kept.
package queue

import java.util.concurrent.Executor

class TaskQueue(private val executor: Executor) {
    @JvmField val enqueued: MutableList<Any?> = ArrayList()

    fun enqueue(task: Any?) {
        synchronized(enqueued) { enqueued.add(task) }
        if (task is Runnable) executor.execute(task)
    }
}
