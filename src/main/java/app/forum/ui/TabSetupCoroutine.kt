/*
 * On the first call, builds the member records pager: it creates the term pager adapter, sets it
 * on the view pager at the saved start page and links the tab layout through a mediator.
 */
package app.forum.ui

import androidx.fragment.app.FragmentActivity
import app.article.detail.TermPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import tw.com.ixritix.forum.gson.RankMenuResponse

class TabSetupCoroutine (private val owner: MemberRecordsFragment2, private val memberData: RankMenuResponse) {
    fun run() {
        // The null check makes later calls do nothing, so the adapter, the page callback and the
        // mediator are each set up only once.
        if (owner.allianceAdapter == null) {
            owner.allianceAdapter = TermPagerAdapter(
                owner.activity!! as FragmentActivity,
                owner.periodList,
                memberData.rankValue, owner.userId, owner.page, null)
            // 999 falls back to the first page
            var position = owner.defaultPosition
            if (position == 999) {
                position = 0
            }
            val b = owner.bindingMain
            with (b.viewPager) {
                adapter = owner.allianceAdapter
                // An offscreen limit of 1 keeps one page on each side of the current page alive.
                offscreenPageLimit = 1
                setCurrentItem(position, false)
                registerOnPageChangeCallback(owner.pageChangeCallback)
            }
            val bi = owner.bindingMain
            // attach() needs the view pager's adapter to be set first, or it throws.
            // EventRouter(27, owner) serves as the mediator's tab configuration strategy.
            TabLayoutMediator(bi.tabLayout, bi.viewPager, EventRouter(27, owner)).attach()
        }
    }
}
