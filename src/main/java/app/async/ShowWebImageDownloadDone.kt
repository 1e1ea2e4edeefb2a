/*
 * Marks a web image download as finished. The download message starts fading out, its text
 * switches to the download-ok string, it fades back in, and the activity's isDownloading flag is
 * cleared.
 */
package app.async

import app.util.fadeIn
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ShowWebImageActivity

class ShowWebImageDownloadDone(val activity: ShowWebImageActivity) {
    suspend operator fun invoke() {
        val subtitleText = activity.binding.textviewDownloadMsgShowWebImage
        YoYo.with(Techniques.FadeOut).playOn(subtitleText)
        subtitleText.setText(activity.getString(R.string.show_image_download_ok))
        subtitleText.fadeIn()
        activity.isDownloading = false
    }
}
