package app.bridge

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import web.ArticleWebViewHelper

/**
 * The article WebView's chrome client: the page's network images are held back while it loads
 * (blockNetworkImage) and let through once it has fully loaded.
 */
class ArticleWebChromeClient(
    private val settings: WebSettings,
    val helper: ArticleWebViewHelper,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress == 100) {
            settings.blockNetworkImage = false
        }
    }
}
