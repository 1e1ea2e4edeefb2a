/*
 * Toggles the header and footer bars of the web image screen through ViewUtils. It uses toggleTop
 * for the header and toggleBottom for the footer.
 */
package app.async

import android.widget.RelativeLayout
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.ShowWebImageActivity
import util.ViewUtils

final class WebImageBarsToggle(
    private val webImageActivity: ShowWebImageActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = webImageActivity
        ViewUtils.toggleTop(b.binding.headerShowWebImage as RelativeLayout)
        ViewUtils.toggleBottom(b.binding.footerShowWebImage)
    }
}
