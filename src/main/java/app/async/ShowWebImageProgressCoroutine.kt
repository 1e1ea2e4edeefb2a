package app.async

import me.jessyan.progressmanager.body.ProgressInfo
import tw.com.ixritix.forum.activity.ShowWebImageActivity

internal fun ShowWebImageActivity.ShowWebImageProgressCoroutine(progressInfo: ProgressInfo) {
    util.ViewUtils.show(binding.loadingBar)

    // Non-positive b or c gives 0, avoiding division by zero; b=512, c=2048 gives 25.
    val percent = if (progressInfo.b > 0 && progressInfo.c > 0) {
        ((progressInfo.b * 100) / progressInfo.c).toInt()
    } else {
        0
    }
    binding.loadingBar.progress = percent
    binding.textviewPercent.text = "$percent%"

    if (progressInfo.j) {
        util.ViewUtils.hide(binding.loadingBar)
        util.ViewUtils.hide(binding.textviewPercent)
    }
}
