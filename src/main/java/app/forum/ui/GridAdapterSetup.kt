/*
 * Attaches the member alliance dialog's three adapters to their RecyclerViews, each laid out by a
 * four-column MyGridLayoutManager. The fragment's binding must exist when this runs. Each list
 * gets whatever its adapter field holds at that moment, so the adapters should be assigned first.
 */
package app.forum.ui

import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.other.MyGridLayoutManager

class GridAdapterSetup(private val fragment: MemberAllianceDialogFragment) {

    fun run() {
        val contentView: RecyclerView = fragment.bindingMain.rvAllianceListBaseball
        contentView.layoutManager = MyGridLayoutManager(fragment.requireContext(), 4)
        contentView.adapter = fragment.baseballAdapter
        val basketballList: RecyclerView = fragment.bindingMain.rvAllianceListBasketball
        basketballList.layoutManager = MyGridLayoutManager(fragment.requireContext(), 4)
        basketballList.adapter = fragment.basketballAdapter
        val otherList: RecyclerView = fragment.bindingMain.rvAllianceListOther
        otherList.layoutManager = MyGridLayoutManager(fragment.requireContext(), 4)
        otherList.adapter = fragment.otherAdapter
    }
}
