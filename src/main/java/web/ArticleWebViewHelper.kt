package web

import android.content.Context
import android.webkit.WebView
import app.forum.model.DialogType
import app.util.FragmentHolder
import app.util.MultiHolder

/**
 * One article WebView page: the view, its context, the screen it is shown from and the holder of
 * that screen's fragment (for the image bridge). loadHtml shows an article's HTML with the app's style.
 */
class ArticleWebViewHelper {
    var context: Context? = null
    var webView: WebView? = null
    var listener: MultiHolder? = null
    var from: DialogType? = null

    /** The context external links are opened from (ArticleWebViewClient). */
    val parent: Context?
        get() = context

    /** The fragment that shows the page, for the JavaScript image bridge (ImageBridge). */
    val target: FragmentHolder?
        get() = listener?.let { FragmentHolder(it.target) }

    fun setBindings(listener: MultiHolder) {
        this.listener = listener
    }

    /** Shows [content] with the app's article style; the quote preview leaves out the 32px body font size. */
    fun loadHtml(content: String?) {
        val bodyFont = if (from == DialogType.REFERENCE_DIALOG_FRAGMENT) "" else "font-size:32px;"
        webView?.loadDataWithBaseURL(
            "http://www.forum-host.example",
            "<style>iframe{max-width:100%;}img{display: inline;height: auto;max-width: 100%;}body{margin: 0px;" +
                bodyFont + "min-height:32px;}a{color:#039be5;}.quoteContent{font-size:28px;}</style>" + (content ?: ""),
            "text/html",
            "utf-8",
            null,
        )
    }
}
