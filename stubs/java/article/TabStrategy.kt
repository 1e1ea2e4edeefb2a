// Stand-ins for material's TabLayoutMediator.TabConfigurationStrategy and TabLayoutOnPageChangeCallback under the names app.tabs.TabLayoutMediator uses.
package article

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Stand-in for TabConfigurationStrategy: styles the tab for a position. */
fun interface ArticleDetailHolder {
    fun configureTab(tab: TabLayout.Tab, position: Int)
}

/** Stand-in for TabLayoutOnPageChangeCallback: the tab strip follows the pager. */
class BlockClickListener(private val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout.setScrollPosition(position, positionOffset, scrollState != ViewPager2.SCROLL_STATE_SETTLING, true)
    }

    override fun onPageSelected(position: Int) {
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position), scrollState == ViewPager2.SCROLL_STATE_IDLE)
        }
    }
}
