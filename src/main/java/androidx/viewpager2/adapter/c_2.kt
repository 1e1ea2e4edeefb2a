/*
 * Dispatches ViewPager2 page-change events according to the mode number in a: mode 0 forwards
 * scroll-state and selection changes to the object in b, mode 1 relays every event to a list of
 * callbacks, and modes 2, 3, 4 and any other value react to page selection on a member screen held
 * in b. For those screens a selection posts a slide or date-picker event through AppServiceHub and
 * starts a data load for the new page when its fragment has not loaded yet. Each screen keeps its
 * last selected index in its own field, which is read for the slide comparison before it is
 * overwritten.
 */
package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import de.KillerPeriod
import de.MemberRecordsPageEnum

import app.forum.ui.MemberDiscussionFragment
import app.forum.ui.MemberDiscussionFragment2
import app.forum.ui.MemberDiscussionFragment3
import app.forum.ui.MemberPredictionFragment
import app.forum.ui.MemberPredictionFragment2
import app.forum.ui.MemberRecordsFragment
import app.forum.ui.MemberRecordsFragment2
import app.forum.ui.MemberRecordsFragment3
import app.forum.ui.MemberRecordsFragment4

import java.util.ArrayList
import java.util.ConcurrentModificationException

import app.bridge.AppServiceHub

import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes

/**
 * The value in a picks the behaviour and b holds the object it acts on; every branch casts b to
 * the type its mode expects, so a mismatch fails with ClassCastException at the first event.
 */
class c_2(val a: Int, val b: Any) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form builds a mode-1 relay over an empty list with initial capacity three;
     * events reach just the callbacks present in that list when they are dispatched.
     */
    constructor() : this(1, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    override fun onPageScrollStateChanged(state: Int) {

        when (this.a) {
            0 -> {
                (this.b as d_2).b(false)
            }
            1 -> {
                // The list is walked in insertion order; a callback that adds or removes callbacks
                // mid-loop makes the iterator throw ConcurrentModificationException, which is
                // rethrown as IllegalStateException with the original as its cause.
                try {
                    for (callback in this.b as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            // Scroll-state changes are ignored here, and since the when has no else branch, modes
            // 3, 4 and above also fall through without action.
            2 -> {
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

        // Scroll offsets are relayed in mode 1 and ignored by every other mode.
        when (this.a) {
            0 -> {
                // Do nothing.
            }
            1 -> {
                try {
                    for (callback in this.b as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            2 -> {
                // Do nothing.
            }
        }
    }

    override fun onPageSelected(position: Int) {

        when (this.a) {
            0 -> {
                (this.b as d_2).b(false)
            }
            1 -> {
                try {
                    for (callback in this.b as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }

            }
            //MemberDiscussionFragment
            2 -> {
                val b = this.b as MemberDiscussionFragment
                //計算滑動到下一個還上一個
                if (b.selectedTab != -1) {
                    // With selectedTab still holding the previous page, moving from 1 to 3 posts
                    // slide_next, 3 to 1 posts slide_prev, reselecting the same page posts
                    // nothing, and -1 means no earlier page so nothing is posted.
                    if (position > b.selectedTab) {
                        AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "slide_next")
                    } else if (position < b.selectedTab) {
                        AppServiceHub.getInstance().postDelayedCallback("visitMember_forum", "slide_prev")
                    }
                }
                // With no adapter f is null, so the early return below is skipped and the type
                // checks in the when all fail, leaving only selectedTab updated.
                val f = if (b.pagerAdapter != null) b.pagerAdapter!!.fragments[position] as Fragment? else null

                // Stored before the early return so that the next selection compares against this
                // page even when no load happens now.
                b.selectedTab = position
                // A page not created yet has no view model or view: it loads itself when created.
                if (f != null && !f.isAdded) return
                // Page 0 loads discussions once, guarded by loaded, while pages 1 to 3 reload
                // posts on every selection unless a load is already running.
                when (position) {
                    0 -> if (f is MemberDiscussionFragment2) {
                        val tab = f as MemberDiscussionFragment2?
                        if (!tab!!.loaded) {
                            tab.loadDiscussions()
                        }
                    }
                    1 -> if (f is MemberDiscussionFragment3) {
                        val tab = f as MemberDiscussionFragment3?
                        if (!tab!!.isLoading) {
                            tab.reloadPosts()
                        }
                    }
                    2 -> if (f is MemberDiscussionFragment3) {
                        val tab = f as MemberDiscussionFragment3?
                        if (!tab!!.isLoading) {
                            tab.reloadPosts()
                        }
                    }
                    3 -> if (f is MemberDiscussionFragment3) {
                        val tab = f as MemberDiscussionFragment3?
                        if (!tab!!.isLoading) {
                            tab.reloadPosts()
                        }
                    }
                }
            }
            //MemberPredictionFragment
            3 -> {
                // When hasLoaded is set, this selection is treated as the one that follows the
                // screen's own load: no slide event is posted and the flag is cleared so that
                // later swipes are reported.
                val b = this.b as MemberPredictionFragment
                //計算滑動到下一個還上一個
                if (!b.hasLoaded) {
                    // A currentTab of 999 means no earlier page, so no direction can be computed.
                    if (b.currentTab != 999) {
                        if (position > b.currentTab) {
                            AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "slide_next")
                        } else if (position < b.currentTab) {
                            AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "slide_prev")
                        }
                    }
                }else{
                    b.hasLoaded = false
                }

                b.currentTab = position

                val date = b.userInfo!!.menu.dates.gameDateList[position].date
                // A fetch is skipped only when the page's fragment exists and has already loaded.
                // Both fetch paths need `userInfo` and `predictionList` to be non-null, and
                // `menu.dates` must have an entry at `position`.
                val tab = if (b.pageCallback != null) b.pageCallback!!.fragments!![position] as MemberPredictionFragment2? else null
                if (tab != null) {
                    if (!tab!!.hasLoaded) {
                        // loadPending marks that a response is awaited and loaded is set to true
                        // before loadRecords requests the selected day's records for the alliance
                        // in predictionList.
                        b.loadPending = true
                        b.memberViewModel.loaded.postValue(true)
                        b.memberViewModel.loadRecords(b.userId, b.fromPage, b.predictionList!!.allianceId, b.userInfo!!.menu.dates.gameDateList[position].date)
                    }
                }else{
                    b.loadPending = true
                    b.memberViewModel.loaded.postValue(true)
                    b.memberViewModel.loadRecords(b.userId, b.fromPage, b.predictionList!!.allianceId, b.userInfo!!.menu.dates.gameDateList[position].date)
                }
            }
            //MemberRecordsFragment3
            4 -> {
                // Follows the same pattern as mode 2: record the page, skip pages whose fragment
                // is not yet added, and then load per position.
                val b = this.b as MemberRecordsFragment3
                val f: Fragment? = if (b.pagerAdapter != null) b.pagerAdapter!!.fragments[position] as Fragment? else null
                b.selectedTab = position
                // A page not created yet has no view model or view: it loads itself when created.
                if (f != null && !f.isAdded) return
                // Page 0 loads the user once, and pages 1 to 3 fetch their records until a
                // response has arrived, using loadPeriod with the selected period for the WINRATE
                // page and loadPage for any other page.
                when (position) {
                    0 -> if (f is MemberRecordsFragment) {
                        val tab = f as MemberRecordsFragment?
                        if (!tab!!.hasLoaded) {
                            tab.memberViewModel.loadUser(tab.userId)
                        }
                    }
                    1 -> if (f is MemberRecordsFragment2) {
                        val tab = f as MemberRecordsFragment2?
                        if (!tab!!.responseReceived) {
                            tab.memberViewModel.loaded.postValue(true)
                            if (tab.page == MemberRecordsPageEnum.WINRATE) {
                                tab.memberViewModel.loadPeriod(tab.userId, tab.selectedPeriod)
                            } else {
                                tab.memberViewModel.loadPage(tab.userId, tab.page)
                            }
                        }
                    }
                    2 -> if (f is MemberRecordsFragment2) {
                        val tab = f as MemberRecordsFragment2?
                        if (!tab!!.responseReceived) {
                            tab.memberViewModel.loaded.postValue(true)
                            if (tab.page == MemberRecordsPageEnum.WINRATE) {
                                tab.memberViewModel.loadPeriod(tab.userId, tab.selectedPeriod)
                            } else {
                                tab.memberViewModel.loadPage(tab.userId, tab.page)
                            }
                        }
                    }
                    3 -> if (f is MemberRecordsFragment2) {
                        val tab = f as MemberRecordsFragment2?
                        if (!tab!!.responseReceived) {
                            tab.memberViewModel.loaded.postValue(true)
                            if (tab.page == MemberRecordsPageEnum.WINRATE) {
                                tab.memberViewModel.loadPeriod(tab.userId, tab.selectedPeriod)
                            } else {
                                tab.memberViewModel.loadPage(tab.userId, tab.page)
                            }
                        }
                    }
                }
            }
            //MemberRecordsFragment2
            else -> {
                val b = this.b as MemberRecordsFragment2
                // A set refreshEnabled reports this selection as click_datePicker plus the page
                // tab name, and a cleared one reports a slide; a defaultPosition of 999 means no
                // earlier position and suppresses both.
                if (b.refreshEnabled && b.defaultPosition != 999) {
                    val pageName = AppServiceHub.pageTabName(b.page)
                    AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "click_datePicker_$pageName")
                }

                if (!b.refreshEnabled && b.defaultPosition != 999) {
                    val pageName = AppServiceHub.pageTabName(b.page)
                    // For example, with defaultPosition 2 and position 1 this posts slide_prev
                    // followed by the tab name.
                    if (position > b.defaultPosition) {
                        AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "slide_next_$pageName")
                    } else if (position < b.defaultPosition) {
                        AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "slide_prev_$pageName")
                    }
                }
                // Cleared after reporting, so just the first selection after the flag is set
                // counts as a date-picker event.
                b.refreshEnabled = false
                b.defaultPosition = position

                // periodList must have an entry at position; the period chosen here is what
                // loadPeriod receives below.
                b.selectedPeriod = b.periodList[position] as KillerPeriod
                // Chosen by the enum's ordinal: 1 loads a period, 2 and 3 load a page by volume
                // id, and any other ordinal only updates the fields above.
                when (b.page.ordinal) {
                    1 -> {
                        // As in mode 3, a missing adapter or a missing fragment leads to an
                        // unconditional fetch, and an existing fragment is fetched for only while
                        // its hasLoaded is false.
                        val tab = if (b.allianceAdapter != null) b.allianceAdapter!!.fragments!![position] as MemberRecordsFragment4? else null
                        if (tab != null) {
                            if (!tab.hasLoaded) {
                                b.dataRequested = true
                                b.memberViewModel.loaded.postValue(true)
                                b.memberViewModel.loadPeriod(b.userId, b.selectedPeriod)
                            }
                        }else{
                            b.dataRequested = true
                            b.memberViewModel.loaded.postValue(true)
                            b.memberViewModel.loadPeriod(b.userId, b.selectedPeriod)
                        }
                    }
                    2, 3 -> {
                        b.dataRequested = true
                        val result = b.pendingResult
                        // The volume id is read from the held pendingResult's menu at the same
                        // index; if the result is not the type expected for the ordinal, the
                        // method returns with dataRequested already set and nothing loaded.
                        val id = when (b.page.ordinal) {
                            2 -> (result as? GameListWithNotes ?: return).getMenu().volumes[position].vol
                            3 -> (result as? ArticleAnnotations ?: return).getMenu().volumes[position].vol
                            else -> return
                        }
                        // The id is stored in medalId or singleId according to the page; for
                        // another page with ordinal 2 or 3 neither field is set, yet loadPage
                        // still runs.
                        if (b.page == MemberRecordsPageEnum.MEDALKILLER) {
                            b.memberViewModel.medalId = id
                        } else if (b.page == MemberRecordsPageEnum.SINGLEKILLER) {
                            b.memberViewModel.singleId = id
                        }
                        b.memberViewModel.loaded.postValue(true)
                        b.memberViewModel.loadPage(b.userId, b.page)
                    }
                }
            }
        }
    }
}
