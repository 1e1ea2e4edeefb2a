/*
 * Sets the downloading message on the activity's download text, fades it in and makes it visible.
 */
package app.async

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ShowWebImageActivity
import util.ViewUtils

suspend fun ShowWebImageActivity.showDownloadingText() {
    binding.textviewDownloadMsgShowWebImage.apply {
        text = getString(R.string.show_image_downloading)
        // Inside apply, this is the text view.
        YoYo.with(Techniques.FadeIn).playOn(this)
        ViewUtils.show(this)
    }
}
