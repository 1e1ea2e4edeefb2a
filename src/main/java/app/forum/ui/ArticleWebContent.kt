/*
 * Renders HTML into the WebView of each list row as it attaches, with a style block from the given
 * CSS placed in front of it. When the row detaches, the WebView is blanked so off-screen rows stop
 * loading.
 */
package app.forum.ui

import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.R

class ArticleWebContent(val css: String) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        val container =
            view.findViewById<RelativeLayout>(R.id.relativelayout_body) ?: return
        // The row is skipped unless its body container exists, its first child is a WebView and
        // that view's tag holds a String.
        val child = container.getChildAt(0) as? WebView ?: return
        val html = child.getTag() as? String ?: return
        // Empty allowfullscreen attributes are rewritten so embedded frames also get fullscreen
        // and encrypted-media permission.
        val document = StringBuilder("<style>")
            .append(css)
            .append("</style>")
            .toString() +
            html.replace(
                "allowfullscreen=\"\"",
                "allowfullscreen allow=\"fullscreen; encrypted-media\""
            )
        child.loadDataWithBaseURL(
            "http://www.forum.example",
            document,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val container = view.findViewById<RelativeLayout>(R.id.relativelayout_body) ?: return
        val child = container.getChildAt(0) as? WebView ?: return
        child.stopLoading()
        // Loading about:blank replaces the page, so the detached view no longer runs it.
        child.loadUrl("about:blank")
    }
}
