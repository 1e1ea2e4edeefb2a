/*
 * Backs a RecyclerView of member killer records, turning each ForumRow into a header, empty row,
 * divider, footer, note or qualification item. getItemViewType maps each row to a number, and
 * onCreateViewHolder inflates the matching layout into a NoteViewHolder and fills one of its
 * binding fields. onBindViewHolder reads that same field back, so all three must agree on the
 * numbers. The page decides which payload types footer and note rows expect and which header
 * titles show, and the period changes the total-column title.
 */
package app.article.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.forum.data.ForumRow
import de.KillerPeriod
import de.MemberRecordsPageEnum
import enums.RowType
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.HighlightText
import tw.com.ixritix.forum.gson.QualificationItem
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.PredictionsDividerBinding
import ui.binding.RecordsHeaderBinding
import ui.binding.RecordsKillerItemBinding
import util.ViewFinder
import util.ViewUtils

/**
 * The constructor gson is the payload used only by footer rows; every other row is bound from its
 * own row.gson.
 */
class RecordsAdapter(
    private val mContext: Activity,
    private val page: MemberRecordsPageEnum,
    private val period: KillerPeriod,
    private val dataList: ArrayList<ForumRow>,
    private val gson: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These flags are set only by the init scan. An international header at index 0 sets
     * hasFirstIntlHeader, a local header at index 0 sets hasFirstLocalHeader, and a local header
     * at any later index sets hasOtherLocalHeader; an international header after index 0 sets
     * nothing.
     */
    var hasOtherLocalHeader = false
    var hasFirstLocalHeader = false
    var hasFirstIntlHeader = false
    /**
     * Filled in onBindViewHolder: the header bound at position 0 goes to firstHolder, and a header
     * at any other position goes to secondHolder, so with several later headers secondHolder keeps
     * the last one bound.
     */
    var firstHolder: NoteViewHolder? = null
    var secondHolder: NoteViewHolder? = null

    init {
        dataList.forEachIndexed { index, row ->
            if (row.isHeaderRow()) {
                if (row.isInternational()) {
                    if (index == 0) hasFirstIntlHeader = true
                } else {
                    if (index == 0) hasFirstLocalHeader = true
                    else hasOtherLocalHeader = true
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val row = dataList[position]
        // The header test comes first, so a header row yields 0 whatever its rowType; any row type
        // not listed, including a normal record item, yields 1.
        return when {
            row.isHeaderRow() -> 0
            row.rowType == RowType.EMPTY_ROW -> 2
            row.rowType == RowType.EMPTY_DIVIDER_ROW -> 3
            row.rowType == RowType.FOOTER -> 4
            row.rowType == RowType.NOTE -> 5
            row.rowType == RowType.MLB_PRESEASONGAMES_NOTE -> 6
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 6 both fall to the else branch and get the record item layout. A type 3
        // divider gets a holder with no binding set, and binding does nothing for that row type or
        // for type 6.
        return when (viewType) {
            0 -> {
                val binding = RecordsHeaderBinding.bind(inflater.inflate(R.layout.records_medalkiller_table_header, parent, false))
                NoteViewHolder(binding.rootView).apply { bindingHeader = binding }
            }
            2 -> {
                val binding = EmptyStateBinding.inflateEmptyRow(inflater, parent)
                NoteViewHolder(binding.rootView).apply { bindingEmptyRow = binding }
            }
            3 -> {
                val binding = PredictionsDividerBinding.inflate(inflater, parent)
                NoteViewHolder(binding.rootView as LinearLayout)
            }
            4 -> {
                val binding = FooterBinding.inflate(inflater, parent)
                NoteViewHolder(binding.rootView).apply { bindingFooter = binding }
            }
            5 -> {
                val noteView = inflater.inflate(R.layout.records_killer_note_list_item, parent, false)
                val layout = noteView as LinearLayout
                // missingId is set to each view's id before that view is looked up, so when a
                // lookup gives null and breaks out of the loop, the thrown message names exactly
                // the view that was absent.
                var missingId = R.id.tv_index
                // 找不到必要的子 View 時跳出並拋出例外
                note@ do {
                    val tvIndex = (ViewFinder.findChildViewById(noteView, missingId) as TextView?) ?: break@note
                    missingId = R.id.tv_note
                    val tvNote = (ViewFinder.findChildViewById(noteView, missingId) as TextView?) ?: break@note
                    // The note holder reuses FooterBinding, passing the index view and then the
                    // note view; onBindViewHolder writes to it through bindingNote.
                    val bindingNote = FooterBinding(layout, tvIndex, tvNote, 0)
                    // The do-while(false) body runs once: the return leaves the method on success,
                    // and a break falls through to the throw.
                    return NoteViewHolder(layout).apply { this.bindingNote = bindingNote }
                } while (false)
                throw NullPointerException("Missing required view with ID: " + noteView.resources.getResourceName(missingId))
            }
            else -> {
                val itemView = inflater.inflate(R.layout.records_medalkiller_list_item, parent, false)
                var missingId = R.id.image_reach_standard
                // 找不到必要的子 View 時跳出並拋出例外
                item@ do {
                    val imageReachStandard = (ViewFinder.findChildViewById(itemView, missingId) as ImageView?) ?: break@item
                    val layout = itemView as LinearLayout
                    // The three RelativeLayout lookups only check that these views exist; their
                    // results are not kept in the binding.
                    missingId = R.id.rl_killer_standard
                    (ViewFinder.findChildViewById(itemView, missingId) as RelativeLayout?) ?: break@item
                    missingId = R.id.rl_reach_standard
                    (ViewFinder.findChildViewById(itemView, missingId) as RelativeLayout?) ?: break@item
                    missingId = R.id.rl_total
                    (ViewFinder.findChildViewById(itemView, missingId) as RelativeLayout?) ?: break@item
                    missingId = R.id.tv_killer_standard
                    val tvKillerStandard = (ViewFinder.findChildViewById(itemView, missingId) as TextView?) ?: break@item
                    missingId = R.id.tv_killer_standardUnit
                    val tvKillerStandardUnit = (ViewFinder.findChildViewById(itemView, missingId) as TextView?) ?: break@item
                    missingId = R.id.tv_name
                    val tvName = (ViewFinder.findChildViewById(itemView, missingId) as TextView?) ?: break@item
                    missingId = R.id.tv_total
                    val tvTotal = (ViewFinder.findChildViewById(itemView, missingId) as TextView?) ?: break@item
                    missingId = R.id.tv_totalUnit
                    val tvTotalUnit = (ViewFinder.findChildViewById(itemView, missingId) as TextView?) ?: break@item
                    val binding = RecordsKillerItemBinding(layout, imageReachStandard, tvKillerStandard, tvKillerStandardUnit, tvName, tvTotal, tvTotalUnit)
                    return NoteViewHolder(layout).apply { mainBinding = binding }
                } while (false)
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NoteViewHolder
        val row = dataList[position]
        val gson = row.gson

        if (row.isHeaderRow()) {
            if (position == 0) firstHolder = viewHolder else secondHolder = viewHolder

            viewHolder.bindingHeader.apply {
                // The market label and the visibility of llMain both follow isInternational(), so
                // llMain shows only on international headers.
                tvMarket.text = if (row.isInternational()) "國際盤" else "運彩盤"
                ViewUtils.setVisible(llMain, row.isInternational())

                // Titles depend only on the adapter's page and period, not on the row. The
                // MEDALKILLER page gets one standard title and every other page gets the other;
                // NEXTTERM gets one total title and every other period gets the other.
                tvKillerStandardTitle.text = if (page == MemberRecordsPageEnum.MEDALKILLER) "莊殺標準" else "單殺標準"
                tvTotalTitle.text = if (period == KillerPeriod.NEXTTERM) "目前累計" else "總計"
            }
        } else {
            when (row.rowType) {
                RowType.EMPTY_ROW -> viewHolder.bindingEmptyRow.textView.text = "無預測賽事"
                RowType.EMPTY_DIVIDER_ROW -> { /* 無需綁定 */ }
                RowType.FOOTER -> when (page) {
                    MemberRecordsPageEnum.MEDALKILLER -> {
                        // Footer rows read the adapter-level gson, not row.gson. If it is not the
                        // type this page expects, bind returns early and the footer keeps whatever
                        // text the view already had.
                        val data = this.gson as? GameListWithNotes ?: return
                        val sd = data.getVolSectionDate()
                        viewHolder.bindingFooter.firstText.text = "下期評選日 ${sd.getSelectionDate()} 評選期間 ${sd.getSectionStart()}~${sd.getSectionEnd()}"
                    }
                    MemberRecordsPageEnum.SINGLEKILLER -> {
                        val data = this.gson as? ArticleAnnotations ?: return
                        val sd = data.getVolSectionDate()
                        viewHolder.bindingFooter.firstText.text = "下期評選日 ${sd.getSelectionDate()} 評選期間 ${sd.getSectionStart()}~${sd.getSectionEnd()}"
                    }
                    else -> {}
                }
                RowType.NOTE -> when (page) {
                    MemberRecordsPageEnum.MEDALKILLER -> {
                        val note = gson as? String ?: return
                        // A null extraCount leaves only the period and space; for example,
                        // extraCount 3 gives "3. " before the note text.
                        viewHolder.bindingNote.firstText.text = "${row.extraCount ?: ""}. "
                        viewHolder.bindingNote.secondText.text = note
                    }
                    MemberRecordsPageEnum.SINGLEKILLER -> {
                        val data = gson as? HighlightText ?: return
                        viewHolder.bindingNote.firstText.text = "${row.extraCount ?: ""}. "
                        viewHolder.bindingNote.secondText.text = data.getText()

                        // The same color goes on both texts: the highlight color when
                        // isHighlighted() is true, otherwise normal. MEDALKILLER notes never set a
                        // color here.
                        val color = ResourcesCompat.getColor(mContext.resources, if (data.isHighlighted()) R.color.member_records_note_hilighted else R.color.normal, null)
                        viewHolder.bindingNote.secondText.setTextColor(color)
                        viewHolder.bindingNote.firstText.setTextColor(color)
                    }
                    else -> {}
                }
                RowType.MLB_PRESEASONGAMES_NOTE -> {}
                else -> {
                    // A payload that is not a QualificationItem, or a holder without mainBinding,
                    // leaves the item views untouched.
                    val record = gson as? QualificationItem
                    record?.let {
                        viewHolder.mainBinding?.run {
                            (tvName as TextView).text = it.getName()
                            // Both unit views show only when the item name contains the fixed
                            // substring in this check. They are hidden otherwise, so a recycled
                            // view does not keep an earlier row's units.
                            if(it.getName().contains("勝率")){
                                ViewUtils.show(tvTotalUnit as TextView)
                                ViewUtils.show(tvKillerStandardUnit as TextView)
                            } else{
                                ViewUtils.hide(tvKillerStandardUnit as TextView)
                                ViewUtils.hide(tvTotalUnit as TextView)
                            }
                            (tvTotal as TextView).text = it.getUser().toString()
                            (tvKillerStandard as TextView).text = it.getStandard().toString()
                            (imageReachStandard as ImageView).setImageResource(if (it.isQualified()) R.drawable.icon_yes else R.drawable.icon_no)
                        }
                    }
                }

            }
        }
    }
}
