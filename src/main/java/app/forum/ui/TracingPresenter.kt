package app.forum.ui

import article.ArticleData

/**
 * The floor list's follow tap (ArticleDetailAdapter's mOnTracingClickListener), acting for the page
 * fragment.
 */
class TracingPresenter(val fragment: ArticleDetailFragment) {

    /** Follows the floor's author, or unfollows when the page's state says the author is traced (FollowUserCoroutine). */
    fun followUser(article: ArticleData) {
        FollowUserCoroutine(fragment, article, fragment.replyViewModel!!.articleData).execute()
    }
}
