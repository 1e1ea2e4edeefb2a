/*
 * Records that an article was read. It looks up the archive value for the view model's forumId in
 * the forum config and logs the read action with an empty label. It then logs a screen name built
 * from forumId followed directly by that archive value.
 */
package app.async

import analytics.AnalyticsHelper
import manager.DataManager
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailReadCoroutine(private val activity: ArticleDetailActivity) {

    fun run() {
        val articleArchive = DataManager.getInstance().getForumConfig().getArchive(activity.articleDetailViewModel.forumId)
        AnalyticsHelper.getInstance().logAction(activity.getString(R.string.log_action_readArticle), "")
        AnalyticsHelper.getInstance().logScreen(
            activity, activity.getString(
                R.string.screen_name_article,
                "${activity.articleDetailViewModel.forumId}$articleArchive"
            )
        )
    }
}

/** The reader's forum (board) id: the board tab the article view model has selected. */
internal val app.forum.ForumViewModel2.forumId: Int get() = selectedTab
