// Material TabLayout and ViewPager2 members under the obfuscated names app.tabs.TabLayoutMediator calls (the served classes do the work), and LINE's OpenChatCategory under its merged name.
package app.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** LINE SDK's OpenChatCategory (the create-room parameters' category), under its merged name. */
typealias ArticleDetailClickListener = TabCategory

/** registerOnPageChangeCallback. */
fun ViewPager2.b(callback: ViewPager2.OnPageChangeCallback) = registerOnPageChangeCallback(callback)

/** addOnTabSelectedListener. */
fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** setScrollPosition(position, offset, updateSelectedText, updateIndicatorPosition). */
fun TabLayout.n(position: Int, offset: Float, updateSelectedText: Boolean, updateIndicator: Boolean) =
    setScrollPosition(position, offset, updateSelectedText, updateIndicator)

/** removeAllTabs. */
fun TabLayout.k() = removeAllTabs()

/** newTab. */
fun TabLayout.i(): TabLayout.Tab = newTab()

/** The tabs, in order. */
val TabLayout.b: List<TabLayout.Tab> get() = (0 until tabCount).mapNotNull { getTabAt(it) }

/** addTab(tab, position, setSelected). */
fun TabLayout.b(tab: TabLayout.Tab, position: Int, setSelected: Boolean) = addTab(tab, position, setSelected)

/** selectTab(tab, updateIndicator). */
fun TabLayout.l(tab: TabLayout.Tab?, updateIndicator: Boolean) = selectTab(tab, updateIndicator)

/** getTabAt. */
fun TabLayout.h(index: Int): TabLayout.Tab? = getTabAt(index)
