// Stand-in for a CameraX-internal deferred task: only the members the dispatchers call.
package deferred

open class Task
