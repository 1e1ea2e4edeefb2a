/*
 * Drives the article WebView: once a page finishes, it enables image loading, hides the progress
 * bar and injects script that wires image taps to window.imagelistener. It also hands http and
 * https links to an external activity instead of navigating.
 */
package app.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.util.MultiHolder
import web.ArticleWebViewHelper
import util.ViewUtils

/**
 * ArticleDetail WebView 專屬 client：
 * - onPageFinished：開啟圖片載入、隱藏進度列、注入點圖 listener
 * - shouldOverrideUrlLoading：外部 http(s) 連結以系統瀏覽器開啟
 */
class ArticleWebViewClient(
    val owner: ArticleWebViewHelper,
    val mProgressBar: ProgressBar,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        view.settings.setLoadsImagesAutomatically(true)
        ViewUtils.hide(mProgressBar)
        // 笑臉圖固定寬度，其餘圖片點擊時呼叫 window.imagelistener.openImage(src)
        val js = "javascript:(function(){" +
            "var objs = document.getElementsByTagName(\"img\"); " +
            "var smileySize = 60; " +
            "for (var i = 0;i < objs.length; i++) {" +
            "if (objs[i].src.match(/smiley\\/sampleforum/g)) {" +
            "objs[i].width = smileySize;} else {" +
            "objs[i].onclick = function() { " +
            "window.imagelistener.openImage(this.src);}}}" +
            "})()"
        // The javascript: URL runs in the loaded page; taps reach Java only if an object is
        // registered under the name imagelistener, as ImageBridge.openImage expects.
        view.loadUrl(js)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                val context = owner.parent as Context
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 無可開啟連結的 Activity 時忽略
            } catch (e: NullPointerException) {
                // 無 Context 時忽略
            }
            // Returns true even when no activity opened the link, so the WebView itself never
            // loads http(s) URLs; other schemes return false and load in place.
            return true
        }
        return false
    }
}
