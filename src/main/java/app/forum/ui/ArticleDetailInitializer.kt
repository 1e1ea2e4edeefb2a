package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.article.detail.ArticleDetailAdapter
import app.forum.data.ArticleDetailList
import app.forum.repository.ForumRepository
import app.wrapper.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception is printed and swallowed, which skips the remaining steps and can leave
 * replyViewModel partly wired.
 */
suspend fun ArticleDetailInitializer(fragment: ArticleDetailFragment, response: ArticleDetailList) {
    try {
        fragment.pendingItems = response.articleList
        fragment.observeData()

        // Header and footer are inflated first because the adapter takes their root views.
        withContext(Dispatchers.Main) {
            ArticleHeaderInflater(fragment).inflate()
        }

        withContext(Dispatchers.Main) {
            FooterInflateLambda(fragment).run()
        }

        // requireContext throws if the fragment is detached, and the catch below ends setup.
        val context = fragment.requireContext()
        val genv = fragment.bindingItemHeader.root
        val gview = fragment.bindingItemFooter.root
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
            SetupRecyclerCoroutine(fragment, response)
        }
        // The !! holds because replyViewModel was assigned just above.
        fragment.replyViewModel!!.pushNews = ConfigPair(response, fragment)
        fragment.replyViewModel!!.trackedTopics = ForumRepository(14, fragment)
        fragment.replyViewModel!!.avatarRequest = TaggedHolder(17, fragment)
        // Topic and comment item clicks both use ArticleItemClickListener.
        fragment.replyViewModel!!.topicsItemClick = ArticleItemClickListener(fragment)
        fragment.replyViewModel!!.articleCommentChanged = ArticleEventListener(fragment)
        fragment.replyViewModel!!.articleCommentClick = ArticleClickHandler(
            fragment, response
        )
        fragment.replyViewModel!!.articleCommentsItemClick = ArticleItemClickListener(fragment)
        fragment.replyViewModel!!.articleHeaderCommentClick = ConfigPair(fragment, response)
        fragment.replyViewModel!!.articleFooterCommentClick = ArticleClickHandler(
            fragment, response
        )
        fragment.replyViewModel!!.footerBindEvent = ArticleEventListener(fragment)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
