/*
 * Exposes openImage to page JavaScript; it reaches the ArticleReferenceFragment held by
 * bridgeHost.target and starts ShowWebImageActivity with the URL under the "image" extra.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import app.forum.ui.ArticleReferenceFragment
import app.util.FragmentHolder
import app.util.MultiHolder
import web.ArticleWebViewHelper
import tw.com.ixritix.forum.activity.ShowWebImageActivity

/**
 * WebView JS bridge.
 * 供 JS 端以 window.imagelistener.openImage 開啟全螢幕圖片瀏覽.
 */
class ImageBridge(val bridgeHost: ArticleWebViewHelper, context: Context) {

    @JavascriptInterface
    fun openImage(imageUrl: String?) {
        val holder = bridgeHost.target as FragmentHolder?
        val fragment = holder!!.content as ArticleReferenceFragment
        // Without an articleDetailActivity nothing opens; with one, it serves as the context for
        // setClass.
        val activity = fragment.articleDetailActivity ?: return
        fragment.startActivity(Intent().apply {
            putExtra("image", imageUrl)
            setClass(activity, ShowWebImageActivity::class.java)
        })
    }
}
