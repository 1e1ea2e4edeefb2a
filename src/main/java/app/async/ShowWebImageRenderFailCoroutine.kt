/*
 * Shows the render-failure message on the image viewer and resets the loading bar's progress to
 * zero, leaving it empty.
 */
package app.async

import android.widget.TextView
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ShowWebImageActivity
import util.ViewUtils

class ShowWebImageRenderFailCoroutine(private val activity: ShowWebImageActivity) {

    fun run() {
        val messageText = activity.binding.messageText as TextView
        ViewUtils.show(messageText)
        messageText.text = activity.getString(R.string.show_image_render_fail)
        activity.binding.loadingBar.progress = 0
    }
}
