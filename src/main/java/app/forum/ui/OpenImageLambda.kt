/*
 * Logs an image-click event, then opens the image viewer activity with the URL passed in the
 * "image" extra.
 */
package app.forum.ui

import android.content.Intent
import app.bridge.AppServiceHub
import tw.com.ixritix.forum.activity.ShowWebImageActivity

class OpenImageLambda(private val host: ArticleDetailFragment, private val imageUrl: String) {
    operator fun invoke() {
        AppServiceHub.getInstance().postDelayedCallback(
            "clickForumFunction",
            "clickImage"
        )
        host.startActivity(Intent().apply {
            putExtra("image", imageUrl)
            // The !! throws if the fragment is no longer attached when this runs.
            setClass(host.attachedActivity!!, ShowWebImageActivity::class.java)
        })
    }
}
