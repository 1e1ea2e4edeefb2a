/*
 * Attaches the reply adapter and a divider to the ArticleDetailFragment's list. Then, when the
 * action is goLatestReply or either loading flag is set, it runs ReplyCheckJob on the main thread
 * with the loaded data.
 */
package app.forum.ui

import app.bridge.ArticleItemDecoration
import app.forum.data.ArticleDetailList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupRecyclerCoroutine(owner: ArticleDetailFragment, data: ArticleDetailList) {

    owner.recyclerView?.let { recycler ->
        val divider = ArticleItemDecoration(owner.attachedActivity)
        recycler.addItemDecoration(divider)
        recycler.removeAllViews()
        recycler.setItemViewCacheSize(80)
        recycler.setDrawingCacheEnabled(true)
        recycler.setDrawingCacheQuality(1048576)
        recycler.setAdapter(owner.replyViewModel)
    }

    when {
        // If recyclerView is null, the setup is skipped, but this check still runs.
        owner.action == "goLatestReply" ||
                ArticleDetailFragment.isLoadingPage          ||
                ArticleDetailFragment.isLoadingReply         -> withContext(Dispatchers.Main) {
            ReplyCheckJob(owner, data).invoke(this)
        }
        else                                             -> { /* no extra work */ }
    }
}
