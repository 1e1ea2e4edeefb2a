/*
 * Restyles tabs when the selection changes. It swaps each tab's background drawable and, when the
 * tab view's child at index 1 is a TextView, colours it using the owner's resources.
 */
package app.forum.ui

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.R

class TabStyleListener(val owner: MemberDiscussionFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val view = tab.view
        view.setBackgroundResource(R.drawable.bg_records_status_unselected_top_tab)
        val text = view.getChildAt(1) as? TextView
        text?.setTextColor(owner.resources.getColor(R.color.board_choose_text_normal))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val view = tab.view
        view.setBackgroundResource(R.drawable.bg_records_status_selected_top_tab)
        val text = view.getChildAt(1) as? TextView
        text?.setTextColor(owner.resources.getColor(R.color.colorPrimarySportBoard))
    }

    /**
     * Selecting the current tab again leaves its style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        // No-op
    }
}
