/*
 * Shows image download progress: the loading bar and percent label take an integer percentage, and
 * both are hidden once the progress reports it is finished.
 */
package app.async

import me.jessyan.progressmanager.body.ProgressInfo
import tw.com.ixritix.forum.activity.ShowWebImageActivity

internal fun ShowWebImageActivity.ShowWebImageProgressCoroutine(progressInfo: ProgressInfo) {
    util.ViewUtils.show(binding.loadingBar)

    // Non-positive bytes or length gives 0, avoiding division by zero; 512 of 2048 gives 25.
    val percent = if (progressInfo.currentbytes > 0 && progressInfo.contentLength > 0) {
        ((progressInfo.currentbytes * 100) / progressInfo.contentLength).toInt()
    } else {
        0
    }
    binding.loadingBar.progress = percent
    binding.textviewPercent.text = "$percent%"

    if (progressInfo.isFinish) {
        util.ViewUtils.hide(binding.loadingBar)
        util.ViewUtils.hide(binding.textviewPercent)
    }
}
