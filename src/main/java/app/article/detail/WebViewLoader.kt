/*
 * Replaces the contents of the holder's body panel with a newly configured WebView for one article
 * page. The panel is emptied and stops taking focus, and the WebView gets its cache, script and
 * font settings. Next, the adapter's JavaScript interface object, a ForumWebViewClient carrying
 * the page number and a FullscreenChromeClient are attached, and the view is added to the panel.
 * The article content is stored in the view's tag, and no load call is made here.
 */
package app.article.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import article.ArticleData

class WebViewLoader(
    private val adapter: ArticleDetailAdapter,
    private val article: ArticleData,
    private val holder: ArticleViewHolder,
    private val page: Int
) {
    fun load() {
        // All steps run inside one try. An exception ends the method without being rethrown, and
        // the panel may already be emptied by then.
        try {
            val panel = holder.binding.relativelayoutBody
            with(panel) {
                isFocusable = false
                isClickable = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                removeAllViews()
            }

            val context = adapter.context

            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                with(settings) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    allowFileAccess = true
                    blockNetworkImage = true

                    val metrics = context.resources.displayMetrics
                    // The ratio of scaledDensity to density is rounded to two decimals. For
                    // example, 3.9 / 3.0 gives 1.3, so defaultFontSize becomes 20, and a ratio of
                    // 0.85 gives 16. Ratios from 1.0 up to but not including 1.3 leave textZoom
                    // and defaultFontSize at their defaults.
                    val scale = (Math.rint((metrics.scaledDensity / metrics.density * 100).toDouble()) / 100).toFloat()
                    when {
                        scale >= 1.3f -> {
                            textZoom = 100
                            defaultFontSize = 20
                        }
                        scale < 1.0f -> {
                            textZoom = 100
                            defaultFontSize = 16
                        }
                    }
                }

                // Page scripts reach adapter.webViewClient as "imagelistener". This works
                // only because javaScriptEnabled is set above.
                addJavascriptInterface(adapter.webViewClient, "imagelistener")

                webViewClient = ForumWebViewClient(adapter, holder.binding.progressbarWebview, page)
                setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                webChromeClient = FullscreenChromeClient(adapter, this)

                isFocusable = true
                isFocusableInTouchMode = true

                requestFocus()
                tag = article.content
                panel.addView(this)
            }
        } catch (e: Exception) {
        }
    }
}
