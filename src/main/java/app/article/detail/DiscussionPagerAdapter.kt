package app.article.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The member pages' ViewPager2 adapter over a list of fragments, one page per fragment in list
 * order: MemberActivity's three bottom tabs, the discussion tabs (filled with addFragment) and the
 * records tabs (the list assigned to `fragments`).
 */
class DiscussionPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    var fragments: MutableList<Fragment>
) : FragmentStateAdapter(manager, lifecycle) {

    /** The caller's page mode (MemberRecordsFragment3 passes 2); the pages come from `fragments` alone. */
    var mode: Int = 0

    constructor(activity: FragmentActivity, fragments: MutableList<Fragment>) : this(activity.supportFragmentManager, activity.lifecycle, fragments)

    constructor(activity: FragmentActivity) : this(activity, ArrayList<Fragment>())

    /** Pages of a pager inside [host]: they resume (and load) only while the host page is resumed. */
    constructor(host: Fragment) : this(host.childFragmentManager, host.lifecycle, ArrayList<Fragment>())

    constructor(activity: FragmentActivity, mode: Int) : this(activity, ArrayList<Fragment>()) {
        this.mode = mode
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
