/*
 * Logs a forum-function click with the push remark via Dispatcher, using string resources from the
 * fragment.
 */
package app.forum.ui

import app.ixritix.dispatch.Dispatcher
import tw.com.ixritix.forum.R

fun ArticleDetailFragment2.`forumPushLog`(fragment: ArticleDetailFragment2) {
    Dispatcher.getInstance().logEvent(
        fragment.getString(R.string.log_action_clickForumFunction),
        fragment.getString(R.string.log_remark_push)
    )
}
