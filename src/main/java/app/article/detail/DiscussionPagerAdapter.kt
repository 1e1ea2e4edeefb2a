package app.article.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The member pages' ViewPager2 adapter over a list of fragments, one page per fragment in list
 * order: MemberActivity's three bottom tabs, the discussion tabs (filled with addFragment) and the
 * records tabs (the list assigned to `fragments`).
 */
class DiscussionPagerAdapter(
    activity: FragmentActivity,
    var fragments: MutableList<Fragment>
) : FragmentStateAdapter(activity) {

    /** The caller's page mode (MemberRecordsFragment3 passes 2); the pages come from `fragments` alone. */
    var mode: Int = 0

    constructor(activity: FragmentActivity) : this(activity, ArrayList<Fragment>())

    constructor(activity: FragmentActivity, mode: Int) : this(activity, ArrayList<Fragment>()) {
        this.mode = mode
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
