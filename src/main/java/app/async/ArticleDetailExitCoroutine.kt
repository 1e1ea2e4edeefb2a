/*
 * Closes the article detail screen with a left-to-right slide transition.
 */
package app.async

import android.content.Intent
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.MainActivity

internal fun ArticleDetailActivity.ArticleDetailExitCoroutine() {
    // For either push-notification origin, MainActivity is started before finishing; any other
    // origin just finishes.
    if (from == "PUSH_NOTIFICATION_TRACING" || from == "PUSH_NOTIFICATION_REPLY") {
        val i = Intent(this, MainActivity::class.java)
        startActivity(i)
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    } else {
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }
}
