/*
 * Toggles following of an article's author. A logged-out user is sent to login. Otherwise the
 * shared followState flag is flipped, its follower count is adjusted, a click event is logged, and
 * the fragment's view model loads the user's posts, with 0 after unfollowing or 1 after following.
 * The count never drops below zero: unfollowing at 0 leaves 0.
 */
package app.forum.ui

import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import article.ArticleData
import app.forum.data.ArticleDetailList

class FollowUserCoroutine(
    val fragment: ArticleDetailFragment,
    val user: ArticleData,
    val followState: ArticleDetailList
) {
    fun execute() {
        val isLoggedIn = WebNavigator.getInstance().isLoggedIn()
        if (!isLoggedIn) {
            fragment.hostActivity!!.startLogin("self")
        } else {
            if (followState.isTraced) {
                followState.isTraced = false
                if (followState.tracingPostUserAmount > 0)
                    --followState.tracingPostUserAmount
                val userId = user.userId!!
                AppServiceHub.getInstance().postDelayedImageCallback(
                    "clickForumFunction",
                    "click_followUser_cancel_" + userId,
                    "click_followUser_cancel"
                )
                fragment.articleDetailViewModel.loadUserPosts(0, user.userId!!)
                // Returning here keeps the follow branch below from undoing the unfollow that was
                // just applied.
                return
            }
            followState.isTraced = true
            followState.tracingPostUserAmount = followState.tracingPostUserAmount + 1
            val userId = user.userId!!
            AppServiceHub.getInstance().postDelayedImageCallback(
                "clickForumFunction",
                "click_followUser_" + userId,
                "click_followUser"
            )
            fragment.articleDetailViewModel.loadUserPosts(1, user.userId!!)
        }
    }
}
