/*
 * Routes callbacks from a swipe-refresh layout, an Observer and a TabLayoutMediator through one
 * class. It picks the behaviour by the integer selector and casts target to the type that branch
 * expects, so a selector that does not match its target fails with ClassCastException at the cast.
 * onRefresh clears the fragment's loaded flag, requests fresh data and posts a named event to
 * AppServiceHub. onChanged forwards the value to a callback wrapper. onConfigureTab ignores
 * selector.
 */
package app.forum.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bridge.AppServiceHub
import app.forum.model.ForumPage
import de.MemberRecordsPageEnum
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 依 selector 分派下拉重新整理、資料觀察與分頁標籤設定的回呼
 */
class EventRouter(
    val selector: Int,
    val target: Any?,
) : SwipeRefreshLayout.OnRefreshListener, Observer<Any?>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh() {
        when (selector) {
            0 -> {
                val fragment = target as MemberDiscussionFragment2
                // Cleared before loading; RefreshCallback mode 0 sets it back to true when the
                // statistics result arrives.
                fragment.loaded = false;
                fragment.loadDiscussions();
                val page = ForumPage.OVERVIEW
                // The event key always uses the OVERVIEW tab key, unlike selector 4, which uses
                // the fragment's own pageType.
                AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "refresh_gesture_" + ForumPage.getProfileTabKey(page))
            }
            4 -> {
                val fragment = target as MemberDiscussionFragment3
                val page = fragment.pageType
                AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "refresh_gesture_" + ForumPage.getProfileTabKey(page))
                fragment.reloadPosts();
            }
            9 -> {
                val fragment = target as MemberPredictionFragment2
                fragment.hasLoaded = false;
                fragment.memberViewModel.loadRecords(fragment.userId, fragment.source, fragment.allianceId, fragment.gameDate)
                AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "refresh_gesture")
            }
            12 -> {
                val fragment = target as MemberRecordsFragment4
                fragment.hasLoaded = false;
                // Ordinal 1 loads by period date, and 2 or 3 load by page. Any other ordinal, such
                // as 0, starts no load, yet still leaves hasLoaded false and posts the event.
                when (fragment.page.ordinal) {
                    1 -> fragment.memberViewModel.loadPeriod(fragment.userId, fragment.periodDate)
                    2, 3 -> fragment.memberViewModel.loadPage(fragment.userId, fragment.page)
                }
                val page = fragment.page
                AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "refresh_gesture_" + MemberRecordsPageEnum.pageTabName(page))
            }
            else -> {
                // Reached by every selector other than 0, 4, 9 and 12.
                val fragment = target as MemberRecordsFragment
                fragment.hasLoaded = false;
                fragment.memberViewModel.loadUser(fragment.userId)
                val page = MemberRecordsPageEnum.OVERVIEW
                AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "refresh_gesture_" + MemberRecordsPageEnum.pageTabName(page))
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as MemberRecordsFragment2
        // position indexes periodList directly, so the list needs more entries than the highest
        // tab position.
        tab.text = fragment.periodList[position].label;
            tab.view.setOnClickListener(MemberRecordsClickListener(fragment, 2));
    }

    override fun onChanged(value: Any?) {
        when (selector) {
            // Each group of selectors maps to one wrapper type; any unlisted selector, for example
            // 17 or 0, goes to NotificationCallback.
            1, 2, 3 -> {
                (target as RefreshCallback).invoke(value)
            }
            5, 6 -> {
                (target as MemberLoadObserver).invoke(value)
            }
            7, 8 -> {
                (target as MemberBindingHandler).invoke(value)
            }
            10, 11 -> {
                (target as RefreshStateLambda).invoke(value)
            }
            13, 14, 15, 16 -> {
                (target as MemberRefreshHandler).invoke(value)
            }
            18, 19, 20 -> {
                (target as SwipeRefreshLambda).invoke(value)
            }
            21, 22, 23, 24, 25, 26 -> {
                (target as MemberStateHandler).invoke(value)
            }
            else -> {
                (target as NotificationCallback).invoke(value)
            }
        }
    }
}
