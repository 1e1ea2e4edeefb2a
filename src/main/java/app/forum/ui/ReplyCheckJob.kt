/*
 * A coroutine block for ArticleDetailFragment. When the list holds one entry and apiPageNow is 0,
 * it shows the no-reply toast. Otherwise it attaches the fragment's layout listener to its
 * recycler.
 */
package app.forum.ui

import app.forum.data.ArticleDetailList
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R

class ReplyCheckJob(
    val fragment: ArticleDetailFragment,
    val replies: ArticleDetailList
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (replies.articleList.size == 1 && fragment.apiPageNow == 0) {
            Toast.makeText(
                fragment.attachedActivity!!.applicationContext,
                fragment.getString(R.string.article_detail_toast_no_reply),
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        // A missing recycler returns null instead of Unit.
        val recycler = fragment.recyclerView ?: return null
        recycler.addOnLayoutChangeListener(fragment.eventListener)
        return Unit
    }
}
