/*
 * Builds the flat row list for the member records screen from the rank response and binds it to
 * the recycler view. It then styles the pinned section headers and records header positions for a
 * scroll listener. There are two sections, international and then sports lottery, and each is
 * framed by divider, header and footer rows. The adapter is created only when the fragment has
 * none; an existing adapter is reused as it is.
 */
package app.forum.ui

import app.article.detail.RecordsOverviewAdapter
import app.forum.data.PredictionEntry
import app.login.ui.ScrollChangedListener
import enums.ItemCategory
import enums.RowType
import tw.com.ixritix.forum.gson.AllianceStats
import tw.com.ixritix.forum.gson.KillerRankResponse
import tw.com.ixritix.forum.other.PreLoadLinearLayoutManager
import util.ViewUtils

/** Prepares and displays the member overview list when data arrives. */
internal suspend fun bindMemberList(fragment: MemberRecordsFragment, member: KillerRankResponse) {
    // Fails early when the view model has not been initialized yet.
    fragment.memberViewModel

    // With two international entries and a null sports lottery list, this builds 10 rows: divider,
    // header, two data rows, footer, divider, header, empty row, footer, divider.
    val items = ArrayList<PredictionEntry>()
    items.add(PredictionEntry(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, AllianceStats()))
    items.add(PredictionEntry(ItemCategory.International, RowType.HEADER, AllianceStats()))
    // A null list adds one EMPTY_ROW placeholder. An empty but non-null list adds no rows between
    // the header and the footer.
    if (member.getData().international == null) {
        items.add(PredictionEntry(ItemCategory.International, RowType.EMPTY_ROW, AllianceStats()))
    } else {
        for (stats in member.getData().international) {
            items.add(PredictionEntry(ItemCategory.International, RowType.DATA, stats))
        }
    }
    items.add(PredictionEntry(ItemCategory.None, RowType.FOOTER, AllianceStats()))
    items.add(PredictionEntry(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, AllianceStats()))
    items.add(PredictionEntry(ItemCategory.SportsLottery, RowType.HEADER, AllianceStats()))
    if (member.getData().sportsLottery == null) {
        items.add(PredictionEntry(ItemCategory.SportsLottery, RowType.EMPTY_ROW, AllianceStats()))
    } else {
        for (stats in member.getData().sportsLottery) {
            items.add(PredictionEntry(ItemCategory.SportsLottery, RowType.DATA, stats))
        }
    }
    items.add(PredictionEntry(ItemCategory.None, RowType.FOOTER, AllianceStats()))
    items.add(PredictionEntry(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, AllianceStats()))

    val adapter = fragment.adapter
    if (adapter == null) {
        val created = RecordsOverviewAdapter(fragment.attachedActivity!!, items, member)
        fragment.adapter = created
    }

    val recyclerView = fragment.binding.recyclerView
    // A new layout manager is set on every call, including when the adapter is reused.
    recyclerView.setLayoutManager(PreLoadLinearLayoutManager(fragment.attachedActivity!!))
    recyclerView.setAdapter(fragment.adapter)

    val storedAdapter = fragment.adapter!!
    // Which pinned headers get text and styling depends on flags the adapter exposes. The sports
    // lottery header is styled when either the league flag or the other flag is set.
    if (storedAdapter.hasInternationalHeader) {
        val header = fragment.binding.internationalHeader
        header.title.setText("\u570b\u969b\u76e4")
        ViewUtils.styleInternational(header.llMain)
    }
    if (fragment.adapter!!.hasLeagueHeader || fragment.adapter!!.hasOtherHeader) {
        val header = fragment.binding.sportsLotteryHeader
        header.title.setText("\u904b\u5f69\u76e4")
        ViewUtils.styleLottery(header.llMain)
    }

    // The window positions of the two header holders are written into the fragment's location
    // arrays. A missing holder leaves its array unchanged.
    fragment.adapter?.firstHeaderHolder?.itemView?.getLocationInWindow(fragment.location)
    fragment.adapter?.secondHeaderHolder?.itemView?.getLocationInWindow(fragment.tempLocation)
    // The scroll listener is installed last, after both location arrays have been filled.
    fragment.binding.scrollContainer.replaceScrollChangedListener(ScrollChangedListener(2, fragment))
}
