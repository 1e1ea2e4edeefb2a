package app.async

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MemberActivity

// What TabSelectionHandler reads besides the hosts' own members: the member page's bottom tab
// labels and colours (mode 0).

/** A member page bottom tab's label (the tab's custom view's tv_tab). */
class MemberTabLabel(@JvmField val tabLabel: TextView)

private fun MemberActivity.memberTab(position: Int): MemberTabLabel? =
    findViewById<TabLayout>(R.id.tabs_bottom_member_activity)?.getTabAt(position)?.customView
        ?.findViewById<TextView>(R.id.tv_tab)?.let { MemberTabLabel(it) }

/** The predictions and records tabs. */
val MemberActivity.tracingTabBinding: MemberTabLabel?
    get() = memberTab(0)

val MemberActivity.replyTabBinding: MemberTabLabel?
    get() = memberTab(1)

/** The third tab's label (thirdTabBinding is that tab's TotalTracingBinding). */
val ui.binding.TotalTracingBinding.tabLabel: TextView
    get() = tvTraceCount

/** The tab label colours: unselected grey and the page's primary colour. */
val MemberActivity.normalColor: Int
    get() = ResourcesCompat.getColor(resources, R.color.notification_tab_title_normal, null)

val MemberActivity.selectedColor: Int
    get() = ResourcesCompat.getColor(resources, R.color.colorPrimarySportBoard, null)
