/*
 * Ends the download message state: the download message view is hidden, the title text is shown
 * and faded in, and the activity's isDownloading flag is cleared.
 */
package app.async

import app.util.fadeIn
import extensions.hide
import extensions.show
import tw.com.ixritix.forum.activity.ShowWebImageActivity

class ShowWebImageHideMessage(val activity: ShowWebImageActivity) {
    suspend operator fun invoke() {
        activity.binding.textviewDownloadMsgShowWebImage.hide()
        val titleText = activity.binding.titleText
        titleText.show()
        titleText.fadeIn()
        activity.isDownloading = false
    }
}
