/*
 * Shows a toast that the poster was traced or untraced, then stops the refresh spinner and reloads
 * the detail on the main thread; exceptions are only printed.
 */
package app.forum.ui

import android.view.Gravity
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.R

suspend fun ArticleDetailFragment.showTraceToastCoroutine(type: Int) {
    try {
        //若非原PO頁無法追蹤
        if (apiPageNow != 0) {
            return
        }
        // The first pending item supplies the nickname; a null or empty list gives an empty name.
        val nickname: String = if (pendingItems != null && pendingItems!!.size > 0) pendingItems!![0].nickname.toString() else ""
        // Type 1 picks the traced message; any other value picks the untraced one.
        val text = if (type == 1) getString(R.string.article_detail_alert_traced, nickname)
        else getString(R.string.article_detail_alert_untraced, nickname)
        // One toast is created lazily and reused, with its text replaced on each call.
        if (toast == null) {
            toast = Toast.makeText(attachedActivity, text, Toast.LENGTH_SHORT)
        }
        toast!!.setText(text)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
        withContext(Dispatchers.Main) {
            binding.articleSwipeRefreshLayout.isRefreshing = false
            articleViewModel.getDetail(type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
