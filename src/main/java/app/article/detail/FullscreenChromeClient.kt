/*
 * Hands a WebView's fullscreen custom-view show and hide requests to the owning adapter's
 * fullscreenDelegate. Once a page reaches 100 percent progress, it lets that WebView load network
 * images again.
 */
package app.article.detail

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class FullscreenChromeClient(private val owner: ArticleDetailAdapter, private val webView: WebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) webView.settings.blockNetworkImage = false
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        owner.fullscreenDelegate.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        owner.fullscreenDelegate.onHideCustomView()
    }
}
