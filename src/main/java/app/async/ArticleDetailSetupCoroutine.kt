/*
 * Wires the article screen's five header buttons to the activity's shared clickListener, then runs
 * ArticleDetailBackgroundCoroutine.
 */
package app.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal suspend fun ArticleDetailActivity.ArticleDetailSetupCoroutine() {
    bindingMain.backButton.setOnClickListener(clickListener)
    bindingMain.shareButton.setOnClickListener(clickListener)
    bindingMain.replyButton.setOnClickListener(clickListener)
    bindingMain.favoriteButton.setOnClickListener(clickListener)
    bindingMain.moreButton.setOnClickListener(clickListener)

    // Switching to Dispatchers.Main makes run() execute on the UI thread, whichever dispatcher
    // called this suspend function.
    withContext(Dispatchers.Main) {
        ArticleDetailBackgroundCoroutine(this@ArticleDetailSetupCoroutine).run()
    }
}
