package app.forum.ui

import app.bridge.AppServiceHub
import app.events.mapping.EventUtils

class NoMoreArticleLambda(val articleListFragment: ArticleListFragment) {
    operator fun invoke() {
        val context = articleListFragment.hostActivity
        // The toast and the event both need the host activity. While the fragment is detached,
        // nothing is shown or posted.
        if (context != null) {
            EventUtils.showToast(
                context,
                "下面沒有了"
            )
            AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "refresh_gesture_NoMoreArticle")
        }
    }
}
