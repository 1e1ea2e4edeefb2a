/*
 * Reacts to tab selection for several screens, with the mode given at construction choosing how
 * host is cast and handled. Mode 0 recolours a member screen's three tab labels. Mode 1 switches
 * notification tabs and posts an AppServiceHub event naming whether a click or a gesture caused
 * the switch. Mode 2 posts the chosen search tab and scrolls the list to a followed user.
 */
package app.async

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.bridge.AppServiceHub
import model.NotificationType
import com.google.android.material.datepicker.f0_2
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.activity.NotificationActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity

/**
 * host must be the type its mode expects: MemberActivity, NotificationActivity,
 * PlayerSearchActivity, ViewPager or ViewPager2. A mismatch throws ClassCastException on the first
 * selection.
 */
class TabSelectionHandler(
    val host: KeyEvent.Callback,
    val mode: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (mode) {
            0 -> {
                val i = tab.position
                val activity = host as MemberActivity
                // The chosen label gets normalColor and the other two get selectedColor; position
                // 1, for example, leaves only the reply label in normalColor. Positions above 2
                // give all three labels selectedColor.
                when (i) {
                    0 -> {
                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.normalColor)
                        activity.replyTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.thirdTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                    }
                    1 -> {
                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.replyTabBinding!!.tabLabel.setTextColor(activity.normalColor)
                        activity.thirdTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                    }
                    2 -> {
                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.replyTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.thirdTabBinding!!.tabLabel.setTextColor(activity.normalColor)
                    }
                    else -> {
                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.replyTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                        activity.thirdTabBinding!!.tabLabel.setTextColor(activity.selectedColor)
                    }
                }
            }
            1 -> {
                val i = tab.position

                val activity = host as NotificationActivity
                activity.selectTab(i)

                // On tab 0, isLoading means NotificationMenuClickListener chose the tab, so a
                // click event is posted. Without it, a change made while isInitializing is true is
                // posted as a gesture.
                when (tab.position) {
                    0 -> {
                        if (activity.isLoading) AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "tabSwitch_notification_tracing_click")
                        else if (activity.isInitializing) AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "tabSwitch_notification_tracing_gesture")

                        activity.updateTabSelection(NotificationType.TRACING)
                        activity.replyTabBinding!!.tabBadge.setTextColor(activity.normalTabColor)
                        // Clearing the click flag here makes the next swipe to this tab count as a
                        // gesture.
                        if (activity.isLoading) activity.isLoading = false
                    }
                    1 -> {
                        // Tab 1 mirrors tab 0 but uses isRefreshing as its click flag.
                        if (activity.isRefreshing) AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "tabSwitch_notification_reply_click")
                        else if (activity.isInitializing) AppServiceHub.getInstance().postDelayedCallback("clickMessageBox","tabSwitch_notification_reply_gesture")

                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.normalTabColor)
                        activity.updateTabSelection(NotificationType.REPLY)
                        if (activity.isRefreshing) activity.isRefreshing = false
                    }
                    else -> {
                        activity.replyTabBinding!!.tabBadge.setTextColor(activity.normalTabColor)
                        activity.tracingTabBinding!!.tabLabel.setTextColor(activity.normalTabColor)
                    }
                }
                // This is set after every notification tab change, so each later change not
                // flagged by a click is posted as a gesture.
                activity.isInitializing = true
            }
            2 -> {
                val activity = host as PlayerSearchActivity
                // The search mode does nothing unless isRefreshing is set; when it runs, it sets
                // isLoading before posting.
                if (activity.isRefreshing) {
                    activity.isLoading = true
                    val currentTabTitle = tab.text.toString()
                    // The visible tab title picks the event key, and any title other than the
                    // first three counts as TradingUsers. For example, the recently-viewed title
                    // posts click_tabLatestView.
                    val currentTabKey = when (currentTabTitle) {
                        "搜尋結果" -> "SearchResults"
                        "最近搜尋" -> "SearchHistory"
                        "最近觀看" -> "LatestView"
                        else -> "TradingUsers"
                    }
                    AppServiceHub.getInstance().postDelayedCallback("userSearch", "click_tab$currentTabKey")
                    // followedUsers maps a section key to a list position. A tab index with no
                    // section, or a section with no entry, posts the event but does not scroll.
                    activity.currentTabs.getOrNull(tab.position)?.let { section ->
                        val followPosition = activity.playerSearchViewModel.followedUsers[section.key]
                        followPosition?.let {
                            // If the recycler's layout manager is not a LinearLayoutManager, both
                            // the scroll and the delayed follow-up are skipped.
                            val manager = (activity.bindingMain.recyclerView as RecyclerView).layoutManager as? LinearLayoutManager
                            manager?.let {
                                val centerSmoothScroller = f0_2((activity.bindingMain.recyclerView as RecyclerView).context, 1)
                                // The scroller is aimed at followPosition and started through the
                                // layout manager, so the list animates rather than jumps.
                                centerSmoothScroller.targetPosition = followPosition
                                manager.startSmoothScroll(centerSmoothScroller)
                                // The follow-up runs on the main looper 3000 ms after the scroll
                                // starts.
                                Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(21, activity), 3000)
                            }
                        }
                    }
                }
            }
            // Modes 3 and above only move the pager to tab.position and log nothing.
            3 -> {
                val i = tab.position
                (host as ViewPager).currentItem = i
            }
            else -> {
                // ViewPager2 moves with smooth scrolling, while the ViewPager branch above sets
                // currentItem directly.
                val i = tab.position
                (host as ViewPager2).setCurrentItem(i, true)
            }
        }
    }

    private fun updateTabDefault(tab: TabLayout.Tab) {

    }

    private fun updateTabSecond(tab: TabLayout.Tab) {

    }

    private fun updateTabThird(tab: TabLayout.Tab) {

    }

    private fun updateTabFourth(tab: TabLayout.Tab) {

    }

}
