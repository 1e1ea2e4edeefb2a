package app.async

import app.util.fadeIn
import app.util.gone
import app.util.visible
import tw.com.ixritix.forum.activity.ShowWebImageActivity

class ShowWebImageHideMessage(val activity: ShowWebImageActivity) {
    suspend operator fun invoke() {
        activity.binding.textviewDownloadMsgShowWebImage.gone()
        val titleText = activity.binding.titleText
        titleText.visible()
        titleText.fadeIn()
        // Cleared only after the message is hidden and the title is restored, so another download
        // can start.
        activity.isDownloading = false
    }
}
