/*
 * Backs a RecyclerView that lists a prediction table: header rows naming a market, match rows with
 * up to three prediction options each, and a footer showing the author's killer badges. The init
 * block scans the rows once to record where the header rows sit, and resolves two colours that
 * later binds reuse. getItemViewType maps each row's RowType to 0, 1 or 2, onCreateViewHolder
 * builds a PredictionViewHolder carrying the binding for that code, and onBindViewHolder fills
 * only that binding. Footer data comes from the shared PredictionResponse rather than from the
 * row, and the private extensions at the end give the model's members the names this adapter
 * reads.
 */
package app.article.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import enums.RowType
import app.forum.data.ArticlePrediction
import app.forum.ui.PredictionClickListener
import g4.DimensionUtils
import app.util.TextViewUtils
import extensions.hide
import extensions.visibleIf
import extensions.show
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.PredictionResponse
import ui.binding.AllianceTabBinding
import ui.binding.ArticleListBinding
import ui.binding.PredictionsTableItemBinding

class PredictionsAdapter(
    val mContext: Context,
    private val sportType: Int,
    private val dataList: ArrayList<ArticlePrediction>,
    private val gson: PredictionResponse
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the first header row, set by the init scan; stays 0 when no header qualifies.
     */
    var firstHeaderPosition = 0
    /**
     * True only when the row at index 0 is an international header.
     */
    var firstHeaderIntl = false
    /**
     * True only when the row at index 0 is a non-international header.
     */
    var firstHeaderLocal = false
    /**
     * Index of a non-international header found after index 0; if several exist, the last one
     * wins.
     */
    var secondHeaderPosition = 0
    var hasSecondHeader = false
    /**
     * Colour for a prediction result equal to the literal 準; resolved once here, not on every
     * bind.
     */
    private val titleColor: Int
    /**
     * Default result colour, restored for each prediction option before the 準 check.
     */
    private val contactTextColor: Int

    /** The dialog's rows as the view model hands them over (every element an ArticlePrediction). */
    @Suppress("UNCHECKED_CAST")
    constructor(mContext: Context, sportType: Int, items: List<Any>, gson: PredictionResponse) :
        this(mContext, sportType, ArrayList(items as List<ArticlePrediction>), gson)

    /**
     * Runs once over the rows given at construction, so header positions don't follow later
     * changes to dataList. Example: headers at 0 (international) and 5 (not international) give
     * firstHeaderPosition 0, firstHeaderIntl true, secondHeaderPosition 5 and hasSecondHeader
     * true.
     */
    init {
        val res = mContext.resources
        titleColor = ResourcesCompat.getColor(res, R.color.cons_title, null)
        contactTextColor = ResourcesCompat.getColor(mContext.resources, R.color.contact_us_text_button, null)
        dataList.forEachIndexed { index, predictions ->
            if (predictions.predictionRowType == RowType.HEADER) {
                // An international header sets firstHeaderPosition wherever it sits, not only at
                // index 0, so it overwrites any earlier value.
                if (predictions.isInternational) {
                    firstHeaderPosition = index
                    if (index == 0) firstHeaderIntl = true
                } else {
                    if (index == 0) {
                        firstHeaderPosition = index
                        firstHeaderLocal = true
                    } else {
                        secondHeaderPosition = index
                        hasSecondHeader = true
                    }
                }
            }
        }
    }

    /**
     * One view per element of dataList, headers and footer included.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Every position reports the same id, -1, so no per-row stable identity is offered to the
     * RecyclerView.
     */
    override fun getItemId(position: Int): Long {
        return -1
    }

    /**
     * The codes 0, 1 and 2 must match the branches of onCreateViewHolder, since each holder gets
     * only the binding for its code and onBindViewHolder reads that binding.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataList[position].predictionRowType == RowType.HEADER -> {
                0
            }
            dataList[position].predictionRowType == RowType.FOOTER -> {
                1
            }
            else -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        val gson = item.predictionGson
        // The cast holds because onCreateViewHolder only ever returns PredictionViewHolder.
        val viewHolder = (holder as PredictionViewHolder)
        when (item.predictionRowType) {
            RowType.HEADER -> {
                with(viewHolder.bindingHeader) {
                    // The title follows the row's market, and llMain is shown only for
                    // international headers.
                    tvTitle.text = if (item.isInternational) "國際盤" else "運彩盤"
                    llMain.visibleIf(item.isInternational)
                }
            }
            RowType.FOOTER -> {
                // The footer ignores its row and reads the badges and the seller URL from the
                // response passed to the constructor.
                val killerInfo = this.gson.gsonKillerInfo
                val hrefUrl = this.gson.killerMemberPageUrl
                val footerBinding = viewHolder.bindingFooter
                with(footerBinding) {
                    // The click listener gets the seller URL, which may be null.
                    tvGoKillerPage.setOnClickListener(PredictionClickListener(hrefUrl))
                    tvGoKillerPage.show()
                    val resource =
                        ResourcesCompat.getDrawable(mContext.resources, killerInfo.badgeResource, null)
                    imageKillerIcon.setImageDrawable(resource)
                    val medalFireStr = killerInfo.killerTitle
                    tvMedalFire.text = medalFireStr
                    // The medal text shows when the author holds both titles or the medal title;
                    // otherwise it is hidden.
                    if (killerInfo.isBothKiller()) {
                        tvMedalFire.show()
                    } else if (killerInfo.isMedalFire()) {
                        tvMedalFire.show()
                    } else {
                        tvMedalFire.hide()
                    }
                    val singleKillerStr = killerInfo.singleTitle
                    tvSingleKiller.text = singleKillerStr
                    // The single-title text shows when the author holds both titles or the single
                    // title.
                    when {
                        killerInfo.isBothKiller() -> {
                            tvSingleKiller.show()
                        }
                        killerInfo.isSingleKiller() -> {
                            tvSingleKiller.show()
                        }
                        else -> {
                            tvSingleKiller.hide()
                        }
                    }
                    // The separator appears only when both titles show, so one title never sits
                    // beside a stray line.
                    if (killerInfo.isBothKiller()) {
                        tvKillerSeparateLine.show()
                    } else {
                        tvKillerSeparateLine.hide()
                    }
                    llKillerInfo.show()
                }
            }
            else -> {
                with(viewHolder.rowBinding) {
                    gameTime.text = gson.gameOn
                    // Sport type 90 shows a single score and a combined team line
                    if (sportType == 90) {
                        predictTwoRow.apply {
                            text = gson.homeScore.toString()
                            applyTextStyle(this)
                        }
                        extraView.apply {
                            val s = gson.away + " " + gson.home
                            text = s
                            applyTextStyle(this)
                        }
                        tvScoreTwo.hide()
                        tvTeamTwo.hide()
                    } else {
                        predictTwoRow.apply {
                            text = gson.awayScore.toString()
                            applyTextStyle(this)
                        }
                        tvScoreTwo.apply {
                            text = gson.homeScore.toString()
                            applyTextStyle(this)
                        }
                        extraView.apply {
                            text = gson.away
                            applyTextStyle(this)
                        }
                        tvTeamTwo.apply {
                            text = gson.home
                            applyTextStyle(this)
                        }
                        // An empty bet-show string hides its label, so a recycled view never keeps
                        // old text.
                        if (gson.awayBetShow.isNotEmpty()) {
                            val awayBetShow = gson.awayBetShow
                            tvBetShowOne.text = awayBetShow
                            tvBetShowOne.show()
                        } else {
                            tvBetShowOne.hide()
                        }
                        if (gson.homeBetShow.isNotEmpty()) {
                            val homeBetShow = gson.homeBetShow
                            tvBetShowTwo.text = homeBetShow
                            tvBetShowTwo.show()
                        } else {
                            tvBetShowTwo.hide()
                        }
                    }
                }

                with(viewHolder.rowBinding) {
                    // Hiding the unused slots must come before the loop below, which shows again
                    // only the slots it fills. Example: a list of 1 hides slots two and three; a
                    // list of 2 hides slot three; a list of 3 hides nothing.
                    if (gson.list.size == 1) {
                        rlPredictTwo.hide()
                        rlPredictThree.hide()
                        tvPredictResultTwo.hide()
                        tvPredictResultThree.hide()
                    } else if (gson.list.size == 2) {
                        rlPredictThree.hide()
                        tvPredictResultThree.hide()
                    }
                }
                // With two or more options, all three slots get a 100dp minimum height; a single
                // option keeps the layout's own height.
                if (gson.list.size >= 2) {
                    with(viewHolder.rowBinding) {
                        rlPredictOne.minimumHeight = DimensionUtils.dpToPx(100)
                        rlPredictTwo.minimumHeight = DimensionUtils.dpToPx(100)
                        rlPredictThree.minimumHeight = DimensionUtils.dpToPx(100)
                    }
                }
                // The position in gson.list picks the slot; a fourth or later option matches no
                // branch and is not shown.
                var index = 0
                for (each in gson.list) {
                    // Reset for each option so a 準 colour from one slot doesn't carry into the
                    // next.
                    var color = contactTextColor
                    when (index) {
                        // The first option fills textPredictOne, oddOne and textPredictTwo.
                        0 -> {
                            viewHolder.rowBinding.textPredictOne.apply {
                                text = each.predictOption
                                applyTextStyle(this)
                            }
                            // International rows show oldBetShow; other rows show betShow.
                            viewHolder.rowBinding.oddOne.text =
                                if (item.isInternational) each.oldBetShow else each.betShow
                            // Results appear only once the match is evaluated; before that the
                            // text is cleared so a recycled view shows nothing stale.
                            if (gson.isEvaluate) {
                                viewHolder.rowBinding.textPredictTwo.apply {
                                    text = each.predictResult
                                    if (each.predictResult == "準") {
                                        color = titleColor
                                    }
                                    setTextColor(color)
                                    applyTextStyle(this)
                                }
                            } else {
                                viewHolder.rowBinding.textPredictTwo.text = ""
                            }
                            viewHolder.rowBinding.rlPredictOne.show()
                            if (each.isGohomer) {
                                viewHolder.rowBinding.imageRecommendOne.show()
                            } else {
                                viewHolder.rowBinding.imageRecommendOne.hide()
                            }
                        }
                        // The second option fills predictOneRow, oddThree and tvPredictResultTwo.
                        1 -> {
                            viewHolder.rowBinding.predictOneRow.apply {
                                text = each.predictOption
                                applyTextStyle(this)
                            }
                            viewHolder.rowBinding.oddThree.text =
                                if (item.isInternational) each.oldBetShow else each.betShow

                            if (gson.isEvaluate) {
                                viewHolder.rowBinding.tvPredictResultTwo.apply {
                                    text = each.predictResult
                                    if (each.predictResult == "準") {
                                        color = titleColor
                                    }
                                    setTextColor(color)
                                    applyTextStyle(this)
                                }
                            } else {
                                viewHolder.rowBinding.tvPredictResultTwo.text = ""
                            }
                            viewHolder.rowBinding.rlPredictTwo.show()
                            viewHolder.rowBinding.tvPredictResultTwo.show()
                            if (each.isGohomer) {
                                viewHolder.rowBinding.imageRecommendTwo.show()
                            } else {
                                viewHolder.rowBinding.imageRecommendTwo.hide()
                            }
                        }
                        // The third option fills scoreTwo, oddTwo and tvPredictResultThree.
                        2 -> {
                            viewHolder.rowBinding.scoreTwo.apply {
                                text = each.predictOption
                                applyTextStyle(this)
                            }
                            viewHolder.rowBinding.oddTwo.text =
                                if (item.isInternational) each.oldBetShow else each.betShow
                            if (gson.isEvaluate) {
                                viewHolder.rowBinding.tvPredictResultThree.apply {
                                    text = each.predictResult
                                    if (each.predictResult == "準") {
                                        color = titleColor
                                    }
                                    setTextColor(color)
                                    applyTextStyle(this)
                                }
                            } else {
                                viewHolder.rowBinding.tvPredictResultThree.text = ""
                            }
                            viewHolder.rowBinding.rlPredictThree.show()
                            viewHolder.rowBinding.tvPredictResultThree.show()
                            if (each.isGohomer) {
                                viewHolder.rowBinding.imageRecommendThree.show()
                            } else {
                                viewHolder.rowBinding.imageRecommendThree.hide()
                            }
                        }
                    }
                    index += 1
                }
            }
        }
    }

    /**
     * Each branch binds a different layout and stores that binding in the matching field of the
     * holder, leaving the other binding fields unset.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.predictions_table_header, parent, false)
                val allianceTabBinding = AllianceTabBinding.bind(view)
                val holder = PredictionViewHolder(allianceTabBinding.rootLayout)
                holder.bindingHeader = allianceTabBinding
                return holder
            }
            1 -> {
                val view = inflater.inflate(R.layout.article_predictions_item_footer, parent, false)
                // The footer layout is bound with PredictionsFooterBinding, the type that
                // bindingFooter holds.
                val articleListBinding = ui.binding.PredictionsFooterBinding.bind(view)
                val holder = PredictionViewHolder(articleListBinding.root)
                holder.bindingFooter = articleListBinding
                return holder
            }
            else -> {
                // Match rows inflate through the binding itself, which is then rooted at
                // rootLayout.
                val predictionsTableItemBinding = PredictionsTableItemBinding.inflate(inflater, parent, false)
                val holder = PredictionViewHolder(predictionsTableItemBinding.rootLayout)
                holder.rowBinding = predictionsTableItemBinding
                holder
            }
        }
    }

    /**
     * Applies the same two sizes, 20 and 16, to every team, score, option and result text in match
     * rows.
     */
    fun applyTextStyle(textView: TextView) {
        TextViewUtils.setTextSizes(textView, 20F, 16F)
    }
}

/** A row's kind, market and match under the names the dialog's adapter reads. */
private val ArticlePrediction.predictionRowType: RowType get() = rowType
/**
 * The parentheses make this call the model's own isInternational() function, not this property.
 */
private val ArticlePrediction.isInternational: Boolean get() = isInternational()
private val ArticlePrediction.predictionGson: tw.com.ixritix.forum.gson.MatchPrediction get() = gson

/** The author's killer badges and the seller's page, as the footer reads them. */
private val PredictionResponse.gsonKillerInfo: tw.com.ixritix.forum.gson.KillerBadge get() = killerInfo
/**
 * Nullable, and passed unchanged to the footer's click listener.
 */
private val PredictionResponse.killerMemberPageUrl: String? get() = sellerUrl
/**
 * isBothKiller, isMedalFire and isSingleKiller forward to isBoth, hasMedal and hasSingle, which
 * together decide which footer texts show.
 */
private fun tw.com.ixritix.forum.gson.KillerBadge.isBothKiller(): Boolean = isBoth()
private fun tw.com.ixritix.forum.gson.KillerBadge.isMedalFire(): Boolean = hasMedal()
private fun tw.com.ixritix.forum.gson.KillerBadge.isSingleKiller(): Boolean = hasSingle()

/** The market title of a header row. */
private val AllianceTabBinding.tvTitle: TextView get() = title
