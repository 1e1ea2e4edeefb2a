/*
 * Builds the alliance pager for a member-records fragment on the first call. It creates a
 * TermPagerAdapter from the fragment's period list, user and page plus the response's month count
 * and menu, stores it on the fragment, wires it to the ViewPager2, and links the tab layout.
 */
package app.forum.ui

import androidx.camera.lifecycle.d_2
import androidx.fragment.app.FragmentActivity
import app.article.detail.TermPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import tw.com.ixritix.forum.gson.GameListResponse

class AllianceTabsSetup(
    val allianceFragment: MemberRecordsFragment2,
    val allianceDetail: GameListResponse,
) {

    fun setup() {
        // The stored adapter doubles as the already-built flag, so later calls leave the pager,
        // its callback and the tabs untouched.
        if (allianceFragment.allianceAdapter == null) {
            allianceFragment.allianceAdapter = TermPagerAdapter(
                allianceFragment.hostActivity!! as FragmentActivity,
                allianceFragment.periodList,
                allianceDetail.monthCount,
                allianceFragment.userId,
                allianceFragment.page,
                allianceDetail.menu.toGameVolList(),
            )
            // 999 falls back to the first page
            val defaultPosition = if (allianceFragment.defaultPosition == 999) 0 else allianceFragment.defaultPosition
            allianceFragment.bindingMain.viewPager.adapter = allianceFragment.allianceAdapter
            allianceFragment.bindingMain.viewPager.offscreenPageLimit = 1
            // The jump is made without animation, so defaultPosition 2 opens the third page
            // directly.
            allianceFragment.bindingMain.viewPager.setCurrentItem(defaultPosition, false)
            allianceFragment.bindingMain.viewPager.registerOnPageChangeCallback(allianceFragment.pageChangeCallback)
            // attach() needs the pager's adapter to be set already, which is why it comes last.
            TabLayoutMediator(allianceFragment.bindingMain.tabLayout, allianceFragment.bindingMain.viewPager, d_2(7, allianceDetail, allianceFragment)).attach()
        }
    }
}
