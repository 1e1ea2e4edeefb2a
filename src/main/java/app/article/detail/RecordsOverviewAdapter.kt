/*
 * Fills a RecyclerView with one row per PredictionEntry, choosing each row's layout from its
 * rowType. getItemViewType turns the rowType into an integer code, onCreateViewHolder inflates the
 * matching layout and stores its binding on a RecordsRowHolder, and onBindViewHolder reads that
 * same binding back to set text, icons and typefaces. Header, empty and footer rows show fixed or
 * adapter-wide text, while every other row shows the statistics in its own entry.gson. The
 * constructor scans the list once to set the header flags, and header holders are remembered as
 * they are bound.
 */
package app.article.detail

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.data.PredictionEntry
import enums.ItemCategory
import enums.RowType
import app.util.TextViewUtils
import util.ViewFinder
import util.ViewUtils
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.KillerRankResponse
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.RecordsOverviewItemBinding
import ui.binding.PredictionsDividerBinding
import ui.binding.RecordsOverviewTableHeaderBinding

/**
 * The list is held by reference and read on every count, type and bind call, so the adapter must
 * be notified whenever it changes. The gson argument is read only for the footer text; stat rows
 * use each entry's own gson instead.
 */
class RecordsOverviewAdapter(mContext: Activity,
                             private val dataList: ArrayList<PredictionEntry>,
                             private val gson: KillerRankResponse
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by init only when the header at index 1 is in International mode.
     */
    var hasInternationalHeader = false

    /**
     * Set by init only when the header at index 1 is in any mode other than International.
     */
    var hasLeagueHeader = false

    /**
     * Set by init when a non-International header sits at any index other than 1; an International
     * header away from index 1 sets no flag.
     */
    var hasOtherHeader = false


    /**
     * The flags are computed once from the list as it was passed in, so later edits to dataList do
     * not change them. For example, headers at index 1 (International) and index 5 (another mode)
     * set hasInternationalHeader and hasOtherHeader, and hasLeagueHeader stays false.
     */
    init {
        for ((index, entry) in dataList.withIndex()) {
            if(entry.rowType == RowType.HEADER){
                // The run block only wraps the body; the if/else still chooses on the mode.
                if(entry.mode == ItemCategory.International)run {
                    if (index==1) hasInternationalHeader = true

                }
                else{
                    if (index==1) hasLeagueHeader = true
                    else hasOtherHeader = true

                }
            }
        }
    }
    /**
     * Holds the holder most recently bound to a header at position 1, and is null until such a row
     * is bound. Holders are recycled, so the view it points to may later show a different row.
     */
    var firstHeaderHolder: RecordsRowHolder? = null

    /**
     * Holds the holder most recently bound to a header at any position other than 1, and is null
     * until then.
     */
    var secondHeaderHolder: RecordsRowHolder? = null

    override fun getItemCount(): Int {

        return dataList.size
    }



    /**
     * These codes must match the ones tested in onCreateViewHolder: 0 header, 2 empty row, 3
     * divider, 4 footer, and 1 for any rowType not listed here, which is drawn as a stat row.
     */
    override fun getItemViewType(position: Int): Int {
        val entry = dataList[position]
        return when (entry.rowType) {
            RowType.HEADER -> 0
            RowType.EMPTY_ROW -> 2
            RowType.EMPTY_DIVIDER_ROW -> 3
            RowType.FOOTER -> 4
            else -> 1

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every view type is created as a RecordsRowHolder in onCreateViewHolder, so this cast
        // holds for the holders this adapter makes.
        val rowHolder = holder as RecordsRowHolder
        val entry=dataList[position]
        // This local shadows the constructor's gson, which can then be reached only through
        // this.gson, as the footer branch does.
        val gson= entry.gson
        val mode= entry.mode
        val rowType= entry.rowType

        if (rowType == RowType.HEADER) {
                // The reference is overwritten each time a header is bound, so it tracks the
                // latest bind rather than a fixed row.
                if (position == 1) {
                    firstHeaderHolder = rowHolder
                } else {
                    secondHeaderHolder = rowHolder
                }
                
                // The mode picks the title: International gets the first literal, and every other
                // mode gets the second.
                rowHolder.bindingHeader.title.text = if (mode == ItemCategory.International) "國際盤" else "運彩盤"
                // llMain is set visible for International and invisible otherwise on every bind,
                // so a recycled header never keeps the previous state.
                ViewUtils.setVisible(rowHolder.bindingHeader.llMain, mode == ItemCategory.International)
            } else if (rowType == RowType.EMPTY_ROW) {
                
                rowHolder.bindingEmptyRow.textView.text = "無預測賽事"

            } else if (rowType == RowType.EMPTY_DIVIDER_ROW) {
                // Empty divider — no content to bind
            } else if (rowType == RowType.FOOTER) {
                
                // The text comes from the constructor's response, not from the entry, so every
                // footer row shows the same annotation.
                rowHolder.bindingFooter.firstText.text = this.gson.annotation

            } else {

                rowHolder.bindingMain.tvAllianceName.text=gson.allianceName
                // Each rate is shown with toString and then styled according to its value by
                // TextViewUtils.styleRate.
                rowHolder.bindingMain.tvMonthWinRate.text=gson.monthWinRate.toString()
                TextViewUtils.styleRate(rowHolder.bindingMain.tvMonthWinRate, gson.monthWinRate)
                rowHolder.bindingMain.tvMainpushMonthWinRate.text=gson.monthMainWinRate.toString()
                TextViewUtils.styleRate(rowHolder.bindingMain.tvMainpushMonthWinRate, gson.monthMainWinRate)
                rowHolder.bindingMain.tvMedalFire.text=gson.medalKillerCount.toString()
                // Typeface.create with weight 300 and italic set to false derives a light variant
                // of the view's current typeface, and this is redone on each bind.
                rowHolder.bindingMain.tvMedalFire.typeface = Typeface.create(rowHolder.bindingMain.tvMedalFire.typeface, 300, false)
                rowHolder.bindingMain.tvSingleKiller.text=gson.singleKillerCount.toString()
                rowHolder.bindingMain.tvSingleKiller.typeface = Typeface.create(rowHolder.bindingMain.tvSingleKiller.typeface, 300, false)

                val lvString= gson.level.name.toString()
                // The rank is taken from the part before the first space
                val lvParts = lvString.split(" ")
                // With one word, "12級" splits on 級 into "12" and "", which gives "12"; a name
                // without 級 is kept whole, and an empty name gives "". With two words, "Lv.5 Gold"
                // keeps "Lv.5" and splits it on the dot, which gives "5"; with no dot,
                // getOrNull(1) is null and the rank is "". Three or more words give "".
                val lvRank = when (lvParts.size) {
                  // split always returns at least one element, so getOrNull(0) is never null here.
                  1 -> lvParts[0].split("級").getOrNull(0) ?:""
                  // Only the segment between the first dot and the next one is kept, so "a.b.c x"
                  // gives "b".
                  2-> lvParts[0].split(".").getOrNull(1) ?:""
                  else -> ""
                }

                rowHolder.bindingMain.tvLvRank.text=lvRank
                rowHolder.bindingMain.tvLvRank.typeface = Typeface.create(rowHolder.bindingMain.tvLvRank.typeface, 300, false)

                // Each icon is shown or hidden explicitly on every bind, because a recycled row
                // would otherwise keep the previous entry's icons.
                if(gson.recentKiller.isMedal())
                    ViewUtils.show(rowHolder.bindingMain.imageMedalKiller)
                else
                    ViewUtils.hide(rowHolder.bindingMain.imageMedalKiller)

                if(gson.recentKiller.isSingle())
                    ViewUtils.show(rowHolder.bindingMain.imageSingleKiller)
                else
                    ViewUtils.hide(rowHolder.bindingMain.imageSingleKiller)

                // The single-killer icon gets a 2-pixel start margin only when both icons are
                // shown, which spaces it from the medal icon. Otherwise the margin is reset to 0,
                // so a recycled row does not keep that gap.
                if(gson.recentKiller.isMedal()&&
                    gson.recentKiller.isSingle()){
                    // The cast needs the icon's parent to be a LinearLayout; with any other parent
                    // it throws ClassCastException.
                    val param=rowHolder.bindingMain.imageSingleKiller.layoutParams as LinearLayout.LayoutParams
                    param.marginStart = 2
                    rowHolder.bindingMain.imageSingleKiller.layoutParams=param
                } else {
                    val param=rowHolder.bindingMain.imageSingleKiller.layoutParams as LinearLayout.LayoutParams
                    param.marginStart = 0
                    rowHolder.bindingMain.imageSingleKiller.layoutParams=param
                }
            }
        }



    /**
     * Each branch stores its binding in the holder field that onBindViewHolder reads for the same
     * type code. Type 3 gets no binding because divider rows bind nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)


        return if (viewType == 0) {
            val binding = RecordsOverviewTableHeaderBinding.bind(
                inflater.inflate(R.layout.records_overview_table_header, parent, false))
            RecordsRowHolder(binding.root).apply {
                bindingHeader = binding
            }
        } else if (viewType == 2) {
            val binding = EmptyStateBinding.inflateEmptyRow(inflater, parent)
            RecordsRowHolder(binding.root).apply {
                bindingEmptyRow = binding
            }
        } else if (viewType == 3) {
            val b = PredictionsDividerBinding.inflate(inflater, parent)
            RecordsRowHolder(b.root)
        } else if (viewType == 4) {
            val binding = FooterBinding.inflate(inflater, parent)
            RecordsRowHolder(binding.root).apply {
                bindingFooter = binding
            }
        } else {
            // The stat row is bound by looking up each child by id. The lookups are nested, so the
            // first missing view in the order written stops creation with a NullPointerException
            // that carries that id's resource name.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.records_overview_list_item,parent,false)
            val imageMedalKiller = (ViewFinder.findChildViewById(itemView, R.id.image_medal_killer) as ImageView?)
            if (imageMedalKiller != null) {
                val imageSingleKiller = (ViewFinder.findChildViewById(itemView, R.id.image_single_killer) as ImageView?)
                if (imageSingleKiller != null) {
                    // The inflated root must itself be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val layout = itemView as LinearLayout
                    // The four relative layouts, the level label and the two unit labels must be
                    // present for creation to succeed, but they are only checked and are not
                    // passed into the binding.
                    val rlAlliance = (ViewFinder.findChildViewById(itemView, R.id.rl_alliance) as RelativeLayout?)
                    if (rlAlliance != null) {
                        val rlLv = (ViewFinder.findChildViewById(itemView, R.id.rl_lv) as RelativeLayout?)
                        if (rlLv != null) {
                            val rlMainpushMonthWinRate = (ViewFinder.findChildViewById(itemView, R.id.rl_mainpush_monthWinRate) as RelativeLayout?)
                            if (rlMainpushMonthWinRate != null) {
                                val rlMonthWinRate = (ViewFinder.findChildViewById(itemView, R.id.rl_monthWinRate) as RelativeLayout?)
                                if (rlMonthWinRate != null) {
                                    val tvAllianceName = (ViewFinder.findChildViewById(itemView, R.id.tv_alliance_name) as TextView?)
                                    if (tvAllianceName != null) {
                                        val tvLv = (ViewFinder.findChildViewById(itemView, R.id.tv_lv) as TextView?)
                                        if (tvLv != null) {
                                            val tvLvRank = (ViewFinder.findChildViewById(itemView, R.id.tv_lv_rank) as TextView?)
                                            if (tvLvRank != null) {
                                                val tvMainpushMonthWinRate = (ViewFinder.findChildViewById(itemView, R.id.tv_mainpush_monthWinRate) as TextView?)
                                                if (tvMainpushMonthWinRate != null) {
                                                    val tvMainpushMonthWinRateUnit = (ViewFinder.findChildViewById(itemView, R.id.tv_mainpush_monthWinRateUnit) as TextView?)
                                                    if (tvMainpushMonthWinRateUnit != null) {
                                                        val tvMedalFire = (ViewFinder.findChildViewById(itemView, R.id.tv_medal_fire) as TextView?)
                                                        if (tvMedalFire != null) {
                                                            val tvMonthWinRate = (ViewFinder.findChildViewById(itemView, R.id.tv_monthWinRate) as TextView?)
                                                            if (tvMonthWinRate != null) {
                                                                val tvMonthWinRateUnit = (ViewFinder.findChildViewById(itemView, R.id.tv_monthWinRateUnit) as TextView?)
                                                                if (tvMonthWinRateUnit != null) {
                                                                    val tvSingleKiller = (ViewFinder.findChildViewById(itemView, R.id.tv_single_killer) as TextView?)
                                                                    if (tvSingleKiller != null) {
                                                                        // Only these nine views go into the binding that
                                                                        // onBindViewHolder uses for stat rows.
                                                                        val viewBinding= RecordsOverviewItemBinding(layout,
                                                                            imageMedalKiller,
                                                                            imageSingleKiller,
                                                                            tvAllianceName,
                                                                            tvLvRank,
                                                                            tvMainpushMonthWinRate,
                                                                            tvMedalFire,
                                                                            tvMonthWinRate,
                                                                            tvSingleKiller)
                                                                        val holder=RecordsRowHolder(viewBinding.root)
                                                                        holder.bindingMain = viewBinding
                                                                        holder
                                                                    } else {
                                                                        // getResourceName turns the numeric id into its full
                                                                        // resource name for the error message.
                                                                        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                                            .getResourceName(R.id.tv_single_killer)))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                                        .getResourceName(R.id.tv_monthWinRateUnit)))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                                    .getResourceName(R.id.tv_monthWinRate)))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                                .getResourceName(R.id.tv_medal_fire)))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                            .getResourceName(R.id.tv_mainpush_monthWinRateUnit)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                        .getResourceName(R.id.tv_mainpush_monthWinRate)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                    .getResourceName(R.id.tv_lv_rank)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                                .getResourceName(R.id.tv_lv)))
                                        }

                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                            .getResourceName(R.id.tv_alliance_name)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                        .getResourceName(R.id.rl_monthWinRate)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                    .getResourceName(R.id.rl_mainpush_monthWinRate)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                                .getResourceName(R.id.rl_lv)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                            .getResourceName(R.id.rl_alliance)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                        .getResourceName(R.id.image_single_killer)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources
                    .getResourceName(R.id.image_medal_killer)))
            }
        }
    }



}
