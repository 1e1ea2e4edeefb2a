/*
 * Handles two member-discussion buttons, each of which logs an analytics event first: kind 0
 * retries a failed load, and any other kind opens the member's forum page through WebNavigator.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import app.forum.model.ForumPage

class MemberClickListener(
    private val fragment: MemberDiscussionFragment3,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val pageType = fragment.pageType
                AppServiceHub.getInstance()
                // The event name is click_loadFailure_retry_ followed by the profile tab key of
                // the current page type.
                AppServiceHub.getInstance().postDelayedCallback(
                    "visitMember_forum",
                    "click_" + "loadFailure" + "_" + "retry" + "_" + ForumPage.getProfileTabKey(pageType),
                )
                fragment.reloadPosts()
                val it = fragment.memberViewModel
                // postValue delivers true to observers later on the main thread, not during this
                // click.
                it.loaded.postValue(true)
            }
            else -> {
                AppServiceHub.getInstance()
                AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "gotoWeb")
                val id = fragment.userId
                val pageType = fragment.pageType
                // The page path combines the user id and the profile page key of the current page
                // type.
                val url = "${"https://www.forum.example"}${"/member/"}${id}${"/forum/"}${
                    ForumPage.getProfilePageKey(pageType)
                }"
                WebNavigator.getInstance().openUrl(url)
            }
        }
    }
}
