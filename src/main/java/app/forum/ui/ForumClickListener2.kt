/*
 * Handles a click in one of two modes chosen by kind. With kind 0 it reloads the owner's
 * discussions, posts a retry callback for the overview tab and sets loaded to true. Any other kind
 * posts a gotoWeb callback and opens the member's forum overview link.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import app.forum.model.ForumPage

class ForumClickListener2(val owner: MemberDiscussionFragment2, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.loadDiscussions()
                val page = ForumPage.OVERVIEW
                AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "click_loadFailure_retry_" + ForumPage.getProfileTabKey(page))
                owner.memberViewModel.loaded.value=true
            }
            else -> {
                AppServiceHub.getInstance().postDelayedCallback("visitMember_forum","gotoWeb")
                // owner.userId is inserted into the path unencoded.
                val link = "https://www.memberhub.example/member/${owner.userId}/forum/overview"
                WebNavigator.getInstance().openUrl(link)
            }
        }
    }

}
