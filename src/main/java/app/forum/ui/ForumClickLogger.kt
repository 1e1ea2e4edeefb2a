/*
 * Logs a forum-function click with a report-rule-violation remark, using strings from the
 * fragment's resources.
 */
package app.forum.ui

import app.ixritix.dispatch.Dispatcher
import tw.com.ixritix.forum.R

fun forumClickLogger(fragment: ArticleDetailFragment) {
    Dispatcher.getInstance().logEvent(
        fragment.getString(R.string.log_action_clickForumFunction),
        fragment.getString(R.string.log_remark_reportRuleViolation),
    )
}
