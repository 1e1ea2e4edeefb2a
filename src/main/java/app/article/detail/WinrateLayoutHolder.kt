/*
 * Adapts a list of ForumRow entries into a RecyclerView table of prediction records.
 * getItemViewType maps each row to one of five view types, and onCreateViewHolder inflates the
 * matching layout and stores its binding on a RecordsViewHolder. onBindViewHolder then fills that
 * binding from the row's gson payload, or, for the footer, from the adapter-wide gson. In headers
 * and stats rows the rank columns show only when showRank is true and period is not
 * KillerPeriod.TOTAL. The init block scans dataList once to note where header rows sit, and header
 * holders are remembered in firstHolder and secondHolder as they bind.
 */
package app.article.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.data.ForumRow
import de.KillerPeriod
import de.MemberRecordsPageEnum
import enums.RowType
import util.ViewFinder
import util.ViewUtils
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.PlayerStats
import tw.com.ixritix.forum.gson.RankMenuResponse
import ui.binding.FooterBinding
import ui.binding.EmptyStateBinding
import ui.binding.PredictionsDividerBinding
import ui.binding.RecordsHeaderBinding
import ui.binding.RecordsWinrateItemBinding

/**
 * gson is the adapter-wide payload; only the footer row reads it, and only when it is a
 * RankMenuResponse.
 */
class WinrateLayoutHolder(
    mContext: Activity,
    val showRank: Boolean,
    page: MemberRecordsPageEnum,
    val period: KillerPeriod,
    val dataList: ArrayList<ForumRow>,
    val gson: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set during binding: a header bound at position 0 goes to firstHolder and a header at any
     * other position goes to secondHolder, so with several later headers the last one bound wins.
     */
    var firstHolder: RecordsViewHolder? = null
    var secondHolder: RecordsViewHolder? = null

    /**
     * Computed once in init from the list as given. Example: [international header, stats, local
     * header] gives hasFirstIntlHeader true, hasOtherLocalHeader true, hasFirstLocalHeader false.
     * An international header anywhere but index 0 sets nothing.
     */
    var hasFirstIntlHeader = false
    var hasFirstLocalHeader = false
    var hasOtherLocalHeader = false

    init {
        dataList.forEachIndexed { index, forumRow ->
            if (forumRow.isHeaderRow()) {
                if (forumRow.isInternational()) {
                    if (index == 0) hasFirstIntlHeader = true
                } else {
                    if (index == 0) hasFirstLocalHeader = true else hasOtherLocalHeader = true
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The header check comes before rowType, so a header row is type 0 whatever its rowType; the
     * numbers must stay in step with the when in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val forumRow = dataList[position]
        if (forumRow.isHeaderRow()) return 0
        return when (forumRow.rowType) {
            RowType.EMPTY_ROW -> 2
            RowType.EMPTY_DIVIDER_ROW -> 3
            RowType.FOOTER -> 4
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder, which always builds a
        // RecordsViewHolder.
        val viewHolder = holder as RecordsViewHolder
        val forumRow = dataList[position]
        val data = forumRow.gson
        if (forumRow.isHeaderRow()) {
            if (position == 0) {
                firstHolder = viewHolder
            } else {
                secondHolder = viewHolder
            }
            // Safe to force because view type 0 is always created with headerBinding set.
            val headerBinding = viewHolder.headerBinding!!
            // The title is one of two fixed strings chosen by isInternational.
            headerBinding.tvTitle.text = if (forumRow.isInternational()) "國際盤" else "運彩盤"

            // The header's main row is visible only for the international section.
            val visible = forumRow.isInternational()
            ViewUtils.setVisible(headerBinding.llMain, visible)
            // Same rank rule as the stats rows below, so header columns and row values hide
            // together.
            if (!showRank || period == KillerPeriod.TOTAL) {
                ViewUtils.hide(headerBinding.tvWinrateRank)
                ViewUtils.hide(headerBinding.tvProfitRank)
            } else {
                ViewUtils.show(headerBinding.tvWinrateRank)
                ViewUtils.show(headerBinding.tvProfitRank)
            }
        } else {
            when (forumRow.rowType) {
                RowType.EMPTY_ROW -> {
                    // Each special row returns early so it never reaches the stats block at the
                    // end.
                    viewHolder.bindingEmptyRow.textView.text = "無預測賽事"
                    return
                }
                RowType.EMPTY_DIVIDER_ROW -> return
                RowType.FOOTER -> {
                    // When gson is not a RankMenuResponse the footer keeps whatever text it
                    // already had.
                    val footerGson = gson as? RankMenuResponse ?: return
                    viewHolder.bindingFooter.firstText.text = footerGson.annotation
                    return
                }
                else -> {}
            }
        }

        // Header rows fall through to here too; the type and mainBinding checks decide whether
        // anything is filled.
        if (data != null && data is PlayerStats && viewHolder.mainBinding != null) {
            val binding = viewHolder.mainBinding!!
            val imageMainPush = binding.imageMainPush as ImageView
            val tvMode = binding.tvMode as TextView
            // A row whose name equals the fixed main-push label shows the icon and hides tvMode;
            // any other name is written into tvMode.
            if (data.name == "主推") {
                ViewUtils.show(imageMainPush)
                ViewUtils.hide(tvMode)
            } else {
                ViewUtils.show(tvMode)
                ViewUtils.hide(imageMainPush)
                tvMode.text = data.name
            }
            (binding.tvWinGame as TextView).text = data.winGame.toString()
            (binding.tvLoseGame as TextView).text = data.loseGame.toString()
            (binding.tvWinPercentage as TextView).text = data.winPercentage.toString()
            (binding.tvProfit as TextView).text = data.profit.toString()

            val tvProfitRank = binding.tvProfitRank as TextView
            val tvWinrateRank = binding.tvWinrateRank as TextView
            if (!showRank || period == KillerPeriod.TOTAL) {
                ViewUtils.hide(tvWinrateRank)
                ViewUtils.hide(tvProfitRank)
            } else {
                // With ranks enabled, a winRateRank of 3 shows as "[3]", while a null rank hides
                // that column only for this row.
                if (data.winRateRank == null) {
                    ViewUtils.hide(tvWinrateRank)
                } else {
                    ViewUtils.show(tvWinrateRank)
                    tvWinrateRank.text = "[${data.winRateRank}]"
                }
                if (data.profitRank == null) {
                    ViewUtils.hide(tvProfitRank)
                } else {
                    ViewUtils.show(tvProfitRank)
                    tvProfitRank.text = "[${data.profitRank}]"
                }
            }
        }
    }

    /**
     * viewType values mirror getItemViewType; any other value, including 1, builds a stats list
     * item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = RecordsHeaderBinding.bind(
                    inflater.inflate(R.layout.records_winrate_table_header, parent, false)
                )
                RecordsViewHolder(binding.rootView).apply { headerBinding = binding }
            }
            2 -> {
                val binding = EmptyStateBinding.inflateEmptyRow(inflater, parent)
                RecordsViewHolder(binding.rootView).apply { bindingEmptyRow = binding }
            }
            3 -> {
                val binding = PredictionsDividerBinding.inflate(inflater, parent)
                // The divider keeps no binding, since onBindViewHolder returns at once for it.
                RecordsViewHolder(binding.root as LinearLayout)
            }
            4 -> {
                val binding = FooterBinding.inflate(inflater, parent)
                RecordsViewHolder(binding.rootView).apply { bindingFooter = binding }
            }
            else -> {
                val view = inflater.inflate(R.layout.records_winrate_list_item, parent, false)
                // every required child view of the list item must be present
                fun missingView(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
                val imageMainPush = ViewFinder.findChildViewById(view, R.id.image_main_push) as ImageView?
                    ?: missingView(R.id.image_main_push)
                // The cast needs the list item's root to be a LinearLayout, or it throws
                // ClassCastException.
                val layout = view as LinearLayout
                // These four containers and the unit label are looked up only to check that they
                // exist; the found views are not kept.
                ViewFinder.findChildViewById(view, R.id.ll_winRate) as RelativeLayout?
                    ?: missingView(R.id.ll_winRate)
                ViewFinder.findChildViewById(view, R.id.rl_mode) as RelativeLayout?
                    ?: missingView(R.id.rl_mode)
                ViewFinder.findChildViewById(view, R.id.rl_profit) as RelativeLayout?
                    ?: missingView(R.id.rl_profit)
                ViewFinder.findChildViewById(view, R.id.rl_winrate) as RelativeLayout?
                    ?: missingView(R.id.rl_winrate)
                val tvLose = ViewFinder.findChildViewById(view, R.id.tv_lose) as TextView?
                    ?: missingView(R.id.tv_lose)
                ViewFinder.findChildViewById(view, R.id.tv_mainpush_monthWinRateUnit) as TextView?
                    ?: missingView(R.id.tv_mainpush_monthWinRateUnit)
                val tvMode = ViewFinder.findChildViewById(view, R.id.tv_mode) as TextView?
                    ?: missingView(R.id.tv_mode)
                val tvProfit = ViewFinder.findChildViewById(view, R.id.tv_profit) as TextView?
                    ?: missingView(R.id.tv_profit)
                val tvProfitRank = ViewFinder.findChildViewById(view, R.id.tv_profit_rank) as TextView?
                    ?: missingView(R.id.tv_profit_rank)
                val tvWin = ViewFinder.findChildViewById(view, R.id.tv_win) as TextView?
                    ?: missingView(R.id.tv_win)
                val tvWinrate = ViewFinder.findChildViewById(view, R.id.tv_winrate) as TextView?
                    ?: missingView(R.id.tv_winrate)
                val tvWinrateRank = ViewFinder.findChildViewById(view, R.id.tv_winrate_rank) as TextView?
                    ?: missingView(R.id.tv_winrate_rank)
                val binding = RecordsWinrateItemBinding(
                    layout, imageMainPush, tvLose, tvMode, tvProfit,
                    tvProfitRank, tvWin, tvWinrate, tvWinrateRank
                )
                // The stats holder keeps the root layout plus mainBinding, which onBindViewHolder
                // needs before it fills a stats row.
                RecordsViewHolder(layout).apply { mainBinding = binding }
            }
        }
    }
}
