/*
 * Dispatches a click on the article detail screen by the constructor's kind. Kinds 0 to 3 each
 * launch one task in the activity's lifecycleScope. Any other kind toggles the article's
 * notification flag. The toggle reads and flips articleDetailViewModel.notificationEnabled and
 * updates the activity's indicator. It also asks notificationViewModel to load the subject and
 * records an action log through AuthManager, keyed by subjectId.
 */
package app.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.api.AuthManager

// kind selects which of the activity's click handlers this instance runs
class ArticleDetailClickListener(private val activity: ArticleDetailActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.lifecycleScope.launch {
                    // v!! throws inside the launched coroutine if the click arrives with a null
                    // view, while kind 1 passes v on as nullable.
                    ArticleDetailReplyCoroutine(activity, v!!)()
                }
            }
            1 -> {
                activity.lifecycleScope.launch {
                    ArticleDetailReadCoroutine2(activity, v).run()
                }
            }
            2 -> {
                activity.lifecycleScope.launch {
                    activity.ArticleDetailExitCoroutine()
                }
            }
            3 -> {
                activity.lifecycleScope.launch {
                    RefreshCoroutine(activity).refresh()
                }
            }
            else -> {
                // The flag is read once before it is changed, so each click flips it exactly once;
                // the shown text is launched, while the indicator and flag updates run
                // synchronously.
                if (activity.articleDetailViewModel.notificationEnabled) {
                    activity.lifecycleScope.launch {
                        articleDetailShowText(activity, "已關閉本篇推播")
                    }
                    activity.showNotificationDisabled()
                    activity.articleDetailViewModel.notificationEnabled = false
                    val articleId = activity.subjectId
                    // With no subjectId, the indicator and flag still change, but nothing is
                    // loaded or logged.
                    if (articleId != null) {
                        activity.notificationViewModel.loadSubjectDetail(articleId)
                        // the event name tells the page the article was opened from
                        val notificationType = activity.from
                        // Only these five from values produce a disable log; any other origin,
                        // including null, logs nothing.
                        if (notificationType == "PUSH_NOTIFICATION_TRACING" || notificationType == "PUSH_NOTIFICATION_REPLY") {
                            AuthManager.getInstance().setActionLog("clickForumFunction", "notification_disable_from_notification_$articleId")
                        } else if (notificationType == "NOTIFICATION_PAGE_TRACING" || notificationType == "NOTIFICATION_PAGE_REPLY") {
                            AuthManager.getInstance().setActionLog("clickForumFunction", "notification_disable_from_messageBox_$articleId")
                        } else if (notificationType == "ARTICLE_LIST_FRAGMENT") {
                            AuthManager.getInstance().setActionLog("clickForumFunction", "notification_disable_from_articleList_$articleId")
                        }
                    }
                } else {
                    activity.lifecycleScope.launch {
                        articleDetailShowText(activity, "已開啟本篇推播")
                    }
                    activity.showNotificationEnabled()
                    activity.articleDetailViewModel.notificationEnabled = true
                    val articleId = activity.subjectId
                    if (articleId != null) {
                        activity.notificationViewModel.loadSubject(articleId)
                        // Enable logging ignores from; the event name carries only the id, so
                        // subjectId 42 gives notification_enable_42.
                        AuthManager.getInstance().setActionLog("clickForumFunction", "notification_enable_$articleId")
                    }
                }
            }
        }
    }
}
