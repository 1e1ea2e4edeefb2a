/*
 * Fills the member overview list from a statistics response. The first call creates the fragment's
 * OverviewListAdapter; later calls only replace its items. Each call then attaches a new layout
 * manager and the adapter to the recycler view, and sets the summary text from the tracing user
 * count and whether the profile is the viewer's own.
 */
package app.forum.ui

import app.article.detail.OverviewListAdapter
import tw.com.ixritix.forum.gson.StatisticsResponse
import tw.com.ixritix.forum.other.MyLinearLayoutManager
import utils.convertOverviewSummaryText

internal fun OverviewLoadCoroutine(overviewFragment: MemberDiscussionFragment2, overviewResponse: StatisticsResponse) {
    if (overviewFragment.adapter == null) {
        overviewFragment.adapter = OverviewListAdapter().also { adapter ->
            adapter.items = overviewResponse.data.toDisplayEntries()
        }
    } else {
        overviewFragment.adapter!!.items = overviewResponse.data.toDisplayEntries()
    }
    overviewFragment.run {
        binding.recyclerView.let {
            it.layoutManager = MyLinearLayoutManager(hostActivity!!)
            it.adapter = adapter
        }
        binding.summaryText.text = convertOverviewSummaryText(hostActivity!!, overviewResponse.data.tracingPostUserAmount, memberViewModel.isOwnProfile())
    }
}
