// Stand-in for CameraX's CameraXExecutors.directExecutor: only the members the dispatchers call.
package camera

object DefaultExecutor {
    @JvmStatic
    fun get(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}
