/*
 * Refreshes the article detail screen after a load message arrives. It re-subscribes the
 * fragment's observers, shows the message in a coroutine tied to the view lifecycle, and then
 * toggles the retry text.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import util.ViewUtils

class ArticleRetryUpdater(private val fragment: ArticleDetailFragment, private val message: String) {

    fun run() {
        fragment.observeData()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ArticleDetailMessageLambda(fragment, message).run()
        }
        // Retry is hidden only for these two exact messages; any other text, including an empty
        // one, shows it.
        if (this.message == "此篇文章已被刪除" || this.message == "此篇文章不存在") {
            ViewUtils.hide(fragment.bindingMain.textviewRetryArticleDetail)
        } else {
            ViewUtils.show(fragment.bindingMain.textviewRetryArticleDetail)
        }
    }
}
