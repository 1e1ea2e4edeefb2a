/*
 * Receives image taps from page script and opens the tapped image through the presenter. It
 * launches on the presenter's view lifecycle scope, so the work runs on the main thread and stops
 * with the view.
 */
package app.article.detail

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.forum.ui.OpenImageLambda
import kotlinx.coroutines.launch

class ImageJsInterface(
    private val host: ArticleDetailAdapter,
    context: Context
) {
    @JavascriptInterface
    fun openImage(img: String) {
        val listener = host.mOnImageClickListener
        val presenter = listener.presenter
        val scope = presenter.viewLifecycleOwner.lifecycleScope

        // 使用協程來執行動作
        scope.launch {
            OpenImageLambda(presenter, img)()
        }
    }
}
