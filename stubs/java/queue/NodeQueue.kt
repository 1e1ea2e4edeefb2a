// Stand-in for a serial task queue: nodes run one at a time, each completed before the next starts.
package queue

import tasks.TaskNode
import java.util.concurrent.Executor

class NodeQueue(private val executor: Executor) {
    private val waiting = ArrayDeque<TaskNode>()
    private var running: TaskNode? = null

    fun submit(node: TaskNode) {
        synchronized(this) {
            waiting.addLast(node)
            if (running != null) return
            running = waiting.removeFirst()
        }
        executor.execute(runNode(running!!))
    }

    /** Runs the node's task, then completes the node even if the task throws. */
    private fun runNode(node: TaskNode) = Runnable {
        try {
            (node.task as Runnable).run()
        } finally {
            complete(node)
        }
    }

    /** Marks the node done and starts the next one. */
    fun complete(node: TaskNode) {
        val next = synchronized(this) {
            if (running === node) running = null
            if (running == null && waiting.isNotEmpty()) waiting.removeFirst().also { running = it } else null
        }
        if (next != null) executor.execute(runNode(next))
    }
}
