package app.forum.ui

import article.ArticleData

/**
 * The floor list's follow tap (ArticleDetailAdapter's mOnTracingClickListener), acting for the page
 * fragment.
 */
class TracingPresenter(val fragment: ArticleDetailFragment) {

    /** Follows the floor's author, or unfollows when the page says the author is already traced. */
    fun followUser(article: ArticleData) {
        val traced = fragment.replyViewModel!!.articleData.isTraced
        fragment.articleDetailViewModel.loadUserPosts(if (traced) 0 else 1, article.userId!!)
    }
}
