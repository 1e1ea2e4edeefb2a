/*
 * Shows the image viewer's header and footer bars and starts their slide-in animations, the header
 * from the top and the footer from the bottom.
 */
package app.async

import android.widget.RelativeLayout
import tw.com.ixritix.forum.activity.ShowWebImageActivity
import util.ViewUtils

class ShowWebImageLayoutCoroutine(private val activity: ShowWebImageActivity) {

    fun run() {
        val topBar = activity.binding.headerShowWebImage as RelativeLayout
        ViewUtils.show(topBar)
        ViewUtils.slideInFromTop(topBar)
        val bottomBar = activity.binding.footerShowWebImage
        ViewUtils.show(bottomBar)
        ViewUtils.slideInFromBottom(bottomBar)
    }
}
