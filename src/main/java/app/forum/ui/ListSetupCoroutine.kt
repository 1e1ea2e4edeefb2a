/*
 * Turns a game list response into rows for the current page, attaches the records adapter to the
 * list view, then updates the page headers.
 */
package app.forum.ui

import app.article.detail.RecordsAdapter
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.gson.GameListResponse
import tw.com.ixritix.forum.other.MyLinearLayoutManager

suspend fun MemberRecordsFragment4.listSetupCoroutine(data: GameListResponse) {
    val rows = memberViewModel.buildRows(data, page)
    // Only the first call builds the adapter from these rows; later calls reattach the existing
    // one.
    if (medalRecords == null) {
        val actv = activity!!
        medalRecords = RecordsAdapter(actv, page, periodDate, rows, data)
    }
    (bindingMain.listView as RecyclerView).apply {
        layoutManager = MyLinearLayoutManager(activity!!)
        adapter = medalRecords
    }
    MemberRecordsFragment4.updatePageHeaders(this, page)
}
