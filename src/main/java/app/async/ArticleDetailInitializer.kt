/*
 * Sets up the article detail screen when started from an intent, then loads its content. It copies
 * the intent extras into fields on the activity and maps the "from" extra to a NotificationType.
 * It launches two independent coroutines on the activity's lifecycleScope, waits, and then loads
 * on the IO dispatcher by one of two paths: ArticleDetailLoadLambda for reply-related origins,
 * which also sets replyTargetLoaded, or ArticleDetailLoader2 for the rest. Push-notification
 * openings are logged through AuthManager last.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NotificationType
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.api.AuthManager

final class ArticleDetailInitializer(
    private val articleDetailActivity: ArticleDetailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val c = articleDetailActivity
        c.getWindow().addFlags(134217728)
        val intent = c.getIntent()

        if (intent != null) {
            c.subjectId = intent.getStringExtra("subjectid")
            // A missing "replyCount" extra leaves lastPage at 0.
            c.articleDetailViewModel.lastPage = intent.getIntExtra("replyCount", 0)
            c.from = intent.getStringExtra("from")
            c.page = intent.getIntExtra("page", 0)
            c.floor = intent.getIntExtra("floor", 0)
        }

        // When the intent is null, "from" keeps its earlier value, so the mapping still runs on
        // it.
        c.notificationType = when (c.from) {
            "NOTIFICATION_PAGE_TRACING" -> NotificationType.TRACING
            "NOTIFICATION_PAGE_REPLY" -> NotificationType.REPLY
            else -> NotificationType.NONE
        }

        // These two launches run alongside this coroutine and are not awaited, so the delay below
        // does not wait for them to finish.
        c.lifecycleScope.launch { articleDetailInit(c) }
        c.lifecycleScope.launch { c.setupActionButton() }

        delay(300L)

        if (c.from != "PUSH_NOTIFICATION_REPLY") {
            val notType = c.notificationType

            // Since && binds tighter than ||, this reads (notification and
            // NOTIFICATION_PAGE_REPLY) or MEMBER_DISCUSSION_PAGE_REPLY;
            // "NOTIFICATION_PAGE_TRACING" maps to TRACING, fails both and goes to
            // ArticleDetailLoader2.
            if (notType!!.isNotification() && c.from == "NOTIFICATION_PAGE_REPLY"
                || c.from == "MEMBER_DISCUSSION_PAGE_REPLY") {
                withContext(Dispatchers.IO) { ArticleDetailLoadLambda(c)() }
                c.replyTargetLoaded = true
            } else {
                // The loader instance is itself the suspend block that runs on IO.
                withContext(Dispatchers.IO, ArticleDetailLoader2(c))
            }
        } else {
            // Opened from a reply push notification
            delay(500L)
            c.openedFromPushReply = true
            withContext(Dispatchers.IO) { ArticleDetailLoadLambda(c)() }
            c.replyTargetLoaded = true
        }

        if (c.from == "PUSH_NOTIFICATION_TRACING") {
            // Throws if subjectId is null, and an empty id skips the log.
            val subjectId = c.subjectId!!
            if (subjectId.length != 0) {
                AuthManager.getInstance().setActionLog("systemNotification", "notification_tracing_click_" + subjectId)
            }
        } else if (c.from == "PUSH_NOTIFICATION_REPLY") {
            // Same null and empty handling as the tracing branch.
            val subjectId2 = c.subjectId!!
            if (subjectId2.length != 0) {
                AuthManager.getInstance().setActionLog("systemNotification", "notification_reply_click_" + subjectId2)
            }
        }
    }
}
