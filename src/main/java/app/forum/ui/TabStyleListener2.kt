/*
 * Restyles MemberRecordsFragment3's tabs on selection changes, swapping between selected and
 * unselected backgrounds and text colors.
 */
package app.forum.ui

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.R

class TabStyleListener2(private val fragment: MemberRecordsFragment3) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Assumes the tab view's second child is the label; if it is missing or not a TextView,
        // only the background changes.
        tab.view.apply {
            setBackgroundResource(R.drawable.bg_records_status_selected_top_tab)
            (getChildAt(1) as? TextView)?.setTextColor(
                fragment.resources.getColor(R.color.colorPrimarySportBoard)
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.view.apply {
            setBackgroundResource(R.drawable.bg_records_status_unselected_top_tab)
            (getChildAt(1) as? TextView)?.setTextColor(
                fragment.resources.getColor(R.color.board_choose_text_normal)
            )
        }
    }

    /**
     * Reselecting keeps the current style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
