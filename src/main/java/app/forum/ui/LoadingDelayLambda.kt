/*
 * Binds prediction items on the main thread, then after a 300 ms pause hides the progress bar and
 * shows the main layout.
 */
package app.forum.ui

import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadingDelayLambda(private val host: ArticlePredictionsFragment, private val items: ArrayList<Any>) {
    suspend operator fun invoke() {
        try {
            // With an empty list nothing is bound, and both views stay as they were.
            if (items.isEmpty()) return
            withContext(Dispatchers.Main) { BindPredictionsCoroutine(host, items).invoke() }
            delay(300)
            // These view changes run in the caller's context, not inside the Main block above.
            host.binding.progressbar.hide()
            host.binding.rlMain.show()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }

}
