// Stand-ins for CameraX config internals b_2 names in package cameraconfig: only the members it calls.
package cameraconfig

/** Stand-in for CameraX's Preview use-case config. */
class PreviewConfig

/** Stand-in for a CameraX pending callback: dispatch() runs it once. */
class PendingCallback(private val callback: Runnable) {
    private var dispatched = false

    fun dispatch() {
        if (dispatched) return
        dispatched = true
        callback.run()
    }
}
