// Stand-in for a CameraX-internal task converter: only the members the dispatchers call.
package deferred

interface TaskConverter {
    fun toTask(value: Any?): Task
}
