/*
 * Dispatches clicks on the web image viewer by action code. 0 switches layout based on whether the
 * header is visible, and 1 closes the screen. 2 saves the image and posts a downloadImage event,
 * and any other code dismisses the activity's dialog before saving.
 */
package app.async

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.ShowWebImageActivity
import app.bridge.AppServiceHub

/**
 * ShowWebImageActivity 的通用 OnClickListener。透過 [action] 分派點擊行為。
 */
class ShowWebImageClickListener(
    private val activity: ShowWebImageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val header = activity.binding.headerShowWebImage as RelativeLayout
                // Header visibility picks the routine: WebImageBarsToggle when it is visible,
                // ShowWebImageLayoutCoroutine when it is not. Both run in lifecycleScope and are
                // cancelled with the activity.
                if (header.visibility == View.VISIBLE) {
                    activity.lifecycleScope.launch {
                        WebImageBarsToggle(activity)(this)
                    }
                } else {
                    activity.lifecycleScope.launch {
                        ShowWebImageLayoutCoroutine(activity).run()
                    }
                }
            }

            1 -> activity.finish()

            2 -> {
                ShowWebImageActivity.Companion.saveImage(activity)
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickForumFunction", "downloadImage")
            }

            else -> {
                // If no dialog is set, only the save happens; unlike code 2, no event is posted.
                activity.dialog?.dismiss()
                ShowWebImageActivity.Companion.saveImage(activity)
            }
        }
    }
}
