// Stand-in for AsyncTask's worker as ScreenshotTask runs it: started/failed flags, the background work and the result post.
package background

import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(private val work: () -> Any?, private val onResult: (Any?) -> Unit) {
    @JvmField val started = AtomicBoolean(false)
    @JvmField val failed = AtomicBoolean(false)
    @JvmField var result: Any? = null

    fun doInBackground() {
        result = work()
    }

    fun postResult(value: Any?) {
        onResult(value ?: result)
    }
}
