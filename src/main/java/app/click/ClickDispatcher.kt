/*
 * Handles view clicks by switching on an integer type code fixed at construction, casting target
 * to the class that code expects and then running that case's action. The caller must pair each
 * type with a matching target, because a mismatch throws ClassCastException on click, not at
 * construction. Any code from 12 upward falls to the last branch, which cancels a CancelableTask.
 * Cases 0 and 1 run inside CrashGuard checks, and cases 2 and 7 launch coroutines in the
 * fragment's view lifecycle scope.
 */
package app.click

import android.support.v4.media.b_2
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.detail.DiscussionAdapter
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import app.forum.ui.ArticleListCoroutine
import app.forum.ui.ArticleListFragment
import app.forum.ui.MemberAllianceDialogFragment
import app.forum.ui.MemberDiscussionFragment3
import app.forum.ui.MemberPredictionFragment2
import app.forum.ui.NotificationFragment
import app.forum.ui.RecordsRefreshCoroutine
import app.login.ui.PostHelper
import com.facebook.FacebookButtonBase
import com.google.android.material.tabs.TabLayout
import com.linecorp.linesdk.widget.LoginButton
import events.AppEventLogger
import guard.CrashGuard
import kotlinx.coroutines.launch
import tasks.CancelableTask
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.activity.RulesActivity
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment
import tw.com.ixritix.forum.gson.KillerDetail
import util.ViewUtils

/**
 * Click listener that runs one of several actions, chosen by [type], on [target].
 */
class ClickDispatcher(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val button = target as FacebookButtonBase
                // The class-level guard is checked first, so when CrashGuard reports
                // FacebookButtonBase as crashing the whole branch is skipped; any throwable
                // escaping the branch is handled against the class, not the instance.
                if (!CrashGuard.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = button.context
                        // Log the tap when automatic event logging is enabled
                        if (!CrashGuard.isCrashing(button)) {
                            try {
                                val logger = AppEventLogger(context, null)
                                val eventName = button.c
                                if (EventSettings.isAutoLogEnabled()) {
                                    logger.logEvent(null, eventName)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(button, e)
                            }
                        }
                        // Forward to the external listener if set, else to the internal one
                        val external = button.e
                        if (external != null) {
                            external.onClick(v)
                        } else {
                            button.d?.onClick(v)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(FacebookButtonBase::class.java, e)
                    }
                }
            }
            1 -> {
                val helper = target as PostHelper
                // Same guard pattern as type 0, but only at class level, so a throw from
                // handleClick is reported against PostHelper::class.
                if (!CrashGuard.isCrashing(PostHelper::class.java)) {
                    try {
                        helper.handleClick()
                    } catch (e: Throwable) {
                        CrashGuard.handle(PostHelper::class.java, e)
                    }
                }
            }
            2 -> { val c = target as ArticleListFragment
                // Launching in viewLifecycleOwner's scope cancels the coroutine when the
                // fragment's view is destroyed; viewLifecycleOwner throws if no view exists at
                // click time.
                c.viewLifecycleOwner.lifecycleScope.launch(block = ArticleListCoroutine(c))
            }
            3 -> (target as BoardChooseDialogFragment).dismiss()
            4 -> (target as MemberAllianceDialogFragment).dismiss()
            5 -> {
                val s = target as KillerDetail
                AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "click_gotoPredictGame")
                // rankValue is concatenated onto the query string as is, with no URL encoding.
                WebNavigator.getInstance().openUrl("https://www.forumsite.example/predictgame.php?allianceid=" + s.rankValue)
            }
            6 -> {
                b_2.u("visitMember_prediction", "click_records_viewAll")
                // Switch the member page to its records tab
                val activity = (target as MemberPredictionFragment2).memberHost!! as MemberActivity
                // The safe calls make this do nothing if the tab layout or tab index 1 is missing,
                // but the !! and cast throw if memberHost is null or not a MemberActivity.
                activity.findViewById<TabLayout>(R.id.tabs_bottom_member_activity)?.getTabAt(1)?.select()
            }
            7 -> { val n = target as NotificationFragment
                (n.binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = true
                val t = n.notificationType!!
                n.viewLifecycleOwner.lifecycleScope.launch(block = RecordsRefreshCoroutine(n, t))
                val backTop = n.binding!!.btnBacktop!!
                // The animation is reset before hiding, so any running animation does not act on
                // the button after it is hidden.
                ViewUtils.resetAnimation(backTop)
                ViewUtils.hide(backTop)
                // The event label depends on isTracing(): true gives the tracing label, false the
                // reply label.
                b_2.u(
                    "clickMessageBox",
                    if (n.notificationType!!.isTracing()) "refresh_goBacktoTop_tracing_click" else "refresh_goBacktoTop_reply_click",
                )
            }
            8 -> LoginButton.e(target as LoginButton, v)
            9 -> { val a = target as MemberActivity; a.finish() }
            10 -> { val a = target as RulesActivity; a.finish() }
            11 -> {
                // Load the next page of the member's articles
                val a = target as DiscussionAdapter
                val f = a.mOnItemClickListener
                val fragment = f.c as MemberDiscussionFragment3
                // The page number is advanced before loadTab, so the request asks for the next
                // page: page 1 becomes 2 and loadTab receives 2. isLoading is cleared and the
                // adapter refreshed before the load starts.
                fragment.pageNumber += 1
                b_2.u("visitMember_forum", "click_loadMoreArticles")
                fragment.isLoading = false
                fragment.postAdapter?.notifyDataSetChanged()
                fragment.memberViewModel.loadTab(fragment.userId, fragment.pageType, fragment.pageNumber)
            }
            else -> (target as CancelableTask).cancel()
        }
    }
}
