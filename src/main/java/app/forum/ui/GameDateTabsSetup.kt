/*
 * Builds the game-date pager for a member prediction fragment on the first call. It fills a
 * TermPagerAdapter with one MemberPredictionFragment2 per date, stores the adapter as the
 * fragment's pageCallback, attaches it to the ViewPager2, opens the selected date and links the
 * tab layout. pageCallback doubles as the built flag, so later calls change nothing.
 */
package app.forum.ui

import android.os.Bundle
import androidx.camera.lifecycle.d_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.article.detail.TermPagerAdapter
import app.forum.data.GameDateList
import com.google.android.material.tabs.TabLayoutMediator
import tw.com.ixritix.forum.gson.KillerDetail

class GameDateTabsSetup(
    val mainFragment: MemberPredictionFragment,
    val dateList: GameDateList,
    val allianceInfo: KillerDetail,
) {

    fun setup() {
        if (mainFragment.pageCallback == null) {
            val pagerAdapter = TermPagerAdapter(mainFragment.hostActivity!! as FragmentActivity)
            pagerAdapter.fragments = ArrayList()
            pagerAdapter.allianceId = allianceInfo.rankValue
            pagerAdapter.userId = mainFragment.userId
            pagerAdapter.from = mainFragment.fromPage
            // One page per game date
            for (gameDate in dateList.gameDateList) {
                val fragments = pagerAdapter.fragments!!
                val fragment: Fragment = MemberPredictionFragment2()
                val bundle = Bundle()
                // position is the list size before the add, so three dates get positions 0, 1 and
                // 2 in order.
                bundle.putInt("position", fragments.size)
                bundle.putString("gameDate", gameDate.date)
                // Each page copies the alliance, user and source that were set on the adapter
                // above from allianceInfo and the fragment.
                bundle.putInt("allianceid", pagerAdapter.allianceId)
                bundle.putString("userid", pagerAdapter.userId)
                bundle.putString("from", pagerAdapter.from as String)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            mainFragment.pageCallback = pagerAdapter
            mainFragment.bindingMain.viewPager.adapter = mainFragment.pageCallback
            // Up to four pages on each side of the current one are kept alive instead of being
            // recreated when the user swipes.
            mainFragment.bindingMain.viewPager.offscreenPageLimit = 4
            mainFragment.bindingMain.viewPager.setCurrentItem(dateList.indexOfSelected(), false)
            mainFragment.bindingMain.viewPager.registerOnPageChangeCallback(mainFragment.pageChangeListener)
            TabLayoutMediator(mainFragment.bindingMain.tabLayout, mainFragment.bindingMain.viewPager, d_2(6, dateList, mainFragment)).attach()
        }
    }
}
