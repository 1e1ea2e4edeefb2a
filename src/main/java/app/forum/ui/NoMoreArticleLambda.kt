/*
 * When the article list has nothing more to load, it shows a short toast and logs the event, but
 * only while the fragment still has an attached activity.
 */
package app.forum.ui

import app.bridge.AppServiceHub
import android.widget.Toast

class NoMoreArticleLambda(val articleListFragment: ArticleListFragment) {
    operator fun invoke() {
        val context = articleListFragment.attachedActivity
        if (context != null) {
            Toast.makeText(context.applicationContext, "下面沒有了", Toast.LENGTH_SHORT).show()
            AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "refresh_gesture_NoMoreArticle")
        }
    }
}
