/*
 * Receives download failure and progress callbacks for the web image screen and hands each to a
 * coroutine in the activity's lifecycle scope, so the UI work runs on the main dispatcher and is
 * cancelled with the activity.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.jessyan.progressmanager.body.ProgressInfo
import java.io.IOException
import tw.com.ixritix.forum.activity.ShowWebImageActivity

internal class ShowWebImageCallback(private val activity: ShowWebImageActivity) {
    /**
     * A failure runs ShowWebImageRenderFailCoroutine.
     */
    fun onFailure(e: IOException) {
        try {
            val activity = activity
            activity.lifecycleScope.launch {
                ShowWebImageRenderFailCoroutine(activity).run()
            }
        } catch (e: Exception) {
            // Errors while scheduling the UI update are ignored.
        }
    }

    /**
     * Every progress event launches its own coroutine, so updates run in launch order on the main
     * thread.
     */
    fun onProgress(progressInfo: ProgressInfo) {
        try {
            val activity = activity
            activity.lifecycleScope.launch {
                activity.ShowWebImageProgressCoroutine(progressInfo)
            }
        } catch (e: Exception) {
            // Errors while scheduling the UI update are ignored.
        }
    }
}
