/*
 * Routes one result value to the article page, choosing the branch by caseId. Each branch casts
 * the value to the type its case expects: Boolean, String, ArticleDetailList or Int. It then
 * updates the host activity's views, the fragment's progress bar, a dialog or a toast. Most view
 * work is launched in the fragment's view lifecycle scope. Case 5 reads and flips the
 * isLoadingReply and isLoadingPage flags held on ArticleDetailFragment, so it depends on whatever
 * set those flags before the result arrived.
 */
package app.forum.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.forum.data.ArticleDetailList
import forum.dialog.InfoDialog
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import extensions.invisible
import extensions.show

/**
 * caseId is fixed when the object is built, so one instance always handles the same kind of
 * result. A value of the wrong type for that case makes the cast throw ClassCastException. Any id
 * outside 0 to 7 falls to the else branch.
 */
internal class ArticleDetailCallback(
    private val articleFragment: ArticleDetailFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // A cast to non-null Boolean throws on null as well as on a non-Boolean; cases 1,
                // 2, 6 and 7 cast the same way.
                val articleOwner = value as Boolean
                if (articleOwner) {
                    // Only the article's owner gets the push notification switch; for anyone else
                    // it is made invisible. The !! throws if the fragment has no host activity.
                    articleFragment.hostActivity!!.bindingMain.rlPushNotificationSwitch.show()
                } else {
                    articleFragment.hostActivity!!.bindingMain.rlPushNotificationSwitch.invisible()
                }
            }
            1 -> {
                val lastFloorIsPinned = value as Boolean
                if (lastFloorIsPinned) {
                    articleFragment.hostActivity!!.showPinnedState()
                } else {
                    articleFragment.hostActivity!!.hidePinnedState()
                }
            }
            2 -> {
                val appNotExistError = value as Boolean
                if (appNotExistError) {
                    articleFragment.run {
                        // On this error the progress bar is hidden with dataObt = false and
                        // observeData is not reached, so the page does not go on to observe data.
                        viewLifecycleOwner.lifecycleScope.launch { hideProgressBar(dataObt = false) }
                    }
                } else {
                    articleFragment.observeData()
                }
            }
            3 -> {
                var updateHint = value as String?
                if (updateHint != null) {
                    // An empty hint is treated like null, so only a non-empty string reaches
                    // showError; both null and an empty string do nothing.
                    updateHint = if (updateHint.isNotEmpty()) updateHint else null
                    if (updateHint != null) {
                        val msg: String = updateHint
                        articleFragment.run {
                            viewLifecycleOwner.lifecycleScope.launch {
                                showError(msg)
                            }
                        }
                    }
                }
            }
            4 -> {
                var alertHint = value as String?
                if (alertHint != null) {
                    // Every page observes the activity's one message: the page in front shows it, once.
                    if (!articleFragment.userVisibleHint) return
                    articleFragment.articleDetailViewModel.errorMessage.value = null
                    alertHint = if (alertHint.isNotEmpty()) alertHint else null
                    if (alertHint != null) {
                        // attachedActivity!! throws if the fragment is detached. An empty message
                        // is still cleared from the view model above, but no dialog is opened for
                        // it.
                        InfoDialog(articleFragment.attachedActivity!!, alertHint).show()
                    }
                }
            }
            5 -> {
                val dataObj = value as ArticleDetailList?
                // when the current floor is not in the received list, open the page holding it instead
                if (ArticleDetailFragment.isLoadingReply) {
                    val currentFloor = articleFragment.floor
                    // For example, the fragment's floor is 57. If the list holds floors 41 to 60,
                    // found is true and the data is shown. If it holds floors 1 to 20, found is
                    // false and the retry path runs.
                    val found = dataObj!!.articleList.any { it.floor == currentFloor }
                    if (!found) {
                        ArticleDetailFragment.isLoadingPage = true
                        ArticleDetailFragment.isLoadingReply = false
                        // The flags are flipped before the click so the reload counts as a page
                        // load and this floor check does not repeat on its result. The return
                        // skips showing the list that lacks the floor.
                        articleFragment.bindingMain.textviewRetryArticleDetail.performClick()
                        return
                    }
                }
                articleFragment.run {
                    viewLifecycleOwner.lifecycleScope.launch {
                        hideProgressBar(dataObt = false)
                    }
                    val data = dataObj!!
                    // Only data for the page the fragment is on now is drawn. If loadedCount is 2
                    // while apiPageNow is 3, the progress bar is still hidden but
                    // showArticleDetailData is skipped.
                    if (articleDetailViewModel.loadedCount == apiPageNow) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // update article UI
                            showArticleDetailData(data)
                        }
                    }
                }
            }
            6 -> {
                val readingPageOk = value as Boolean
                if (readingPageOk) {
                    articleFragment.run {
                        // This uses the fragment's lifecycleScope, not the view's, so marking the
                        // subject read is tied to the fragment's lifetime. A null subjectId skips
                        // the mark.
                        lifecycleScope.launch {
                            val articleId = subjectId
                            if (articleId != null) {
                                attachedActivity!!.forumRepository.markSubjectRead(articleId)
                            }
                        }
                        // The push went through (ShowLoadedLambda): the first floor shows the pushed count.
                        replyViewModel?.let { adapter ->
                            adapter.lifecycleScope.launch { app.article.detail.PushedCountUpdater(adapter).update() }
                        }
                    }
                }
            }
            7 -> {
                val reportedOk = value as Boolean
                if (reportedOk) {
                    // Only a successful report shows a toast; false does nothing.
                    articleFragment.lifecycleScope.launch {
                        Toast.makeText(articleFragment.requireContext(), articleFragment.getString(R.string.reported), Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                // The trace count picks the toast: 0 means the subject is now untraced and gives
                // untrace_success, while any other count, such as 3, gives trace_success.
                val traceCount = value as Int
                // The header's traced state follows the server's answer.
                SubjectRefreshLambda(articleFragment, traceCount)()
                // The header refresh above runs at once on the calling thread. Hiding the progress
                // bar and the toast wait for the view lifecycle scope.
                articleFragment.viewLifecycleOwner.lifecycleScope.launch {
                    articleFragment.hideProgressBar(dataObt = false)
                    Toast.makeText(articleFragment.requireContext(), articleFragment.getString(if (traceCount == 0) R.string.untrace_success else R.string.trace_success), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
