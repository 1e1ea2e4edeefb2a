// Stand-in for a scheduled future (CameraX's delayed task): cancel stops it.
package scheduling

class ScheduledTask(@JvmField val future: java.util.concurrent.Future<*>) {
    fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)
}
