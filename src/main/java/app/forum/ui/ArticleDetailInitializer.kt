/*
 * Sets up the article detail screen from a loaded response by storing its article list on the
 * fragment, starting observation, and inflating the header and footer on the main dispatcher. It
 * then builds an ArticleDetailAdapter from those inflated roots and the fragment's page, tab and
 * lifecycle scope, and stores it in replyViewModel. After the recycler setup step runs on the main
 * dispatcher, each click listener slot on the adapter gets its own handler.
 */
package app.forum.ui

import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.article.detail.ArticleDetailAdapter
import app.forum.data.ArticleDetailList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArticleDetailInitializer(fragment: ArticleDetailFragment, response: ArticleDetailList) {
    try {
        fragment.pendingItems = response.articleList
        fragment.observeData()

        withContext(Dispatchers.Main) {
            ArticleHeaderInflater(fragment).inflate()
        }

        withContext(Dispatchers.Main) {
            FooterInflateLambda(fragment).run()
        }

        // These reads run after both inflation steps. A header or footer root that is not a
        // RelativeLayout throws here and ends the routine in the catch below.
        val context = fragment.requireContext()
        val genv = fragment.bindingItemHeader.root as RelativeLayout
        val gview = fragment.bindingItemFooter.root as RelativeLayout
        val pagenow = fragment.apiPageNow
        val topics = fragment.articleDetailViewModel.selectedTab
        val life = fragment.viewLifecycleOwner.lifecycleScope

        fragment.replyViewModel = ArticleDetailAdapter(
            context,
            response,
            genv,
            gview,
            pagenow,
            topics,
            life,
            fragment
        )

        withContext(Dispatchers.Main) {
            setupRecyclerCoroutine(fragment, response)
        }
        // The !! holds because replyViewModel was assigned just above in this same call.
        val adapter = fragment.replyViewModel!!
        // Every slot gets a fresh handler instance over the same fragment and response, so no
        // handler object is shared between listeners.
        adapter.mOnWatchReferenceClickListener = ArticleClickHandler(fragment, response)
        adapter.mOnReplyWithFloorClickListener = ArticleClickHandler(fragment, response)
        adapter.mOnMoreClickListener = ConfigPair(fragment, response)
        adapter.mOnAvatarClickListener = ArticleClickHandler(fragment, response)
        adapter.mOnBlockListMoreClickListener = ArticleClickHandler(fragment, response)
        adapter.mOnPushClickListener = KillerPresenter(fragment)
        adapter.mOnIncludePredictionClickListener = KillerPresenter(fragment)
        adapter.mOnTracingClickListener = TracingPresenter(fragment)
        adapter.mOnClickLinkListener = ConfigPair(fragment, response)
        adapter.mOnImageClickListener = ConfigPair(fragment, response)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
