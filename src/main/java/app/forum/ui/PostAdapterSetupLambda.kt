/*
 * Builds the rows for the fragment's page from a rank menu response, and creates the
 * WinrateLayoutHolder adapter only on the first call. It then attaches that adapter to the list
 * with a new layout manager and updates the page headers.
 */
package app.forum.ui

import app.article.detail.WinrateLayoutHolder
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.gson.RankMenuResponse
import tw.com.ixritix.forum.other.MyLinearLayoutManager

class PostAdapterSetupLambda(
    private val fragment: MemberRecordsFragment4,
    private val member: RankMenuResponse,
) {
    operator fun invoke() {
        val vm = fragment.memberViewModel
        val rows = vm.buildRows(member, fragment.page)
        // Later calls keep the existing adapter, so the rows built above reach it only when it is
        // first created.
        if (fragment.winrateRecords == null) {
            fragment.winrateRecords = WinrateLayoutHolder(
                fragment.activity!!,
                fragment.memberViewModel.isOwnProfile(),
                fragment.page,
                fragment.periodDate,
                rows,
                member,
            )
        }
        (fragment.bindingMain.listView as RecyclerView).apply {
            // Throws if the fragment is not attached to an activity.
            layoutManager = MyLinearLayoutManager(fragment.activity!!)
            adapter = fragment.winrateRecords
        }

        MemberRecordsFragment4.updatePageHeaders(fragment, fragment.page)
    }
}
