/*
 * Sets up the web image screen's download button after checking on the IO dispatcher whether the
 * image is a GIF. The button stays hidden during the check and for GIFs. Other images show it,
 * wire its click to action 2 and add a long-click handler on the photo.
 */
package app.async

import android.widget.TextView
import extensions.hide
import extensions.show
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.ShowWebImageActivity

suspend fun loadShowWebImage(activity: ShowWebImageActivity) {
    (activity.binding.textviewDownloadShowWebImage as TextView).hide()
    val isGifTask = withContext(Dispatchers.IO) { GifCheckTask(activity).check() }
    if (isGifTask) {
        (activity.binding.textviewDownloadShowWebImage as TextView).hide()
    } else {
        (activity.binding.textviewDownloadShowWebImage as TextView).show()
        (activity.binding.textviewDownloadShowWebImage as TextView).setOnClickListener(
            ShowWebImageClickListener(activity, 2)
        )
        (activity.binding.contentOne as PhotoView).setOnLongClickListener(
            ShowWebImageLongClickListener(activity)
        )
    }
}
