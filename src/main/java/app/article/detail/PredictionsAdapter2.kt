/*
 * Shows a list of MemberPrediction rows in a RecyclerView, mapping each row type to one of four
 * view types: header, prediction row (TYPE_FOOTER), empty row and divider. The constructor scans
 * the list once to set flags about where headers sit, and binding records which holders show
 * headers. For prediction rows, onBindViewHolder fills game time, team names, scores and bet
 * lines, laid out according to sportCode, then places up to three predicted choices into three
 * fixed slots. Because holders are recycled, each bind shows or hides slot views so they match the
 * current item.
 */
package app.article.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import compat.ColorCompat
import ui.binding.AllianceTabBinding
import ui.binding.EmptyStateBinding
import ui.binding.PredictionsDividerBinding
import ui.binding.PredictionsTableItemBinding
import app.forum.data.MemberPrediction
import extensions.hide
import extensions.show
import extensions.visibleIf
import de.AppConfig
import enums.RowType
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.KillerDetail
import g4.DimensionUtils
import app.util.TextViewUtils

/**
 * dataList is kept as passed, not copied, so the item count and binding read whatever the list
 * holds at that moment.
 */
class PredictionsAdapter2(
    mContext: Activity,
    private val sportCode: Int,
    private val dataList: ArrayList<MemberPrediction>,
    gson: KillerDetail
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both colours are resolved once from mContext's resources; titleColor marks a predictResult
     * equal to "準", and buttonTextColor marks every other result.
     */
    private val titleColor = ColorCompat.getColor(mContext.resources, R.color.cons_title, null)
    private val buttonTextColor = ColorCompat.getColor(mContext.resources, R.color.contact_us_text_button, null)
    /**
     * Set during binding: a header at position 0 stores its holder here, and a header at any other
     * position stores its holder in secondHeaderHolder, where a later bind replaces an earlier
     * one.
     */
    var firstHeaderHolder: MainViewHolder? = null
    var secondHeaderHolder: MainViewHolder? = null
    /**
     * These flags are computed once in init and are not updated if dataList changes later.
     */
    var firstIsInternational = false
    var firstIsLottery = false
    var otherHeaderPresent = false
    init {
        // Example: a list [international HEADER, row, non-international HEADER] sets
        // firstIsInternational and otherHeaderPresent and leaves firstIsLottery false. An
        // international header after index 0 sets no flag.
        dataList.forEachIndexed { index, prediction ->
            if (prediction.predictionRowType == RowType.HEADER) {
                if (prediction.isInternational) {
                    if (index == 0) firstIsInternational = true
                } else {
                    if (index == 0) firstIsLottery = true else otherHeaderPresent = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Every branch returns a MainViewHolder, which the cast in onBindViewHolder relies on.
        return when (viewType) {
            TYPE_HEADER -> {
                // The header layout is bound as AllianceTabBinding and stored in bindingHeader,
                // which the HEADER branch of onBindViewHolder reads.
                val footerBinding = AllianceTabBinding.bind(
                    layoutInflater.inflate(R.layout.predictions_table_header, parent, false)
                )
                MainViewHolder(footerBinding.rootLayout).apply {
                    this.bindingHeader = footerBinding
                }
            }
            TYPE_FOOTER -> {
                val binding = PredictionsTableItemBinding.inflate(layoutInflater, parent)
                MainViewHolder(binding.rootLayout).apply {
                    this.binding = binding
                }
            }
            // Empty and divider holders get no binding assigned; onBindViewHolder returns for
            // these row types before it reads any binding.
            TYPE_EMPTY -> {
                val emptyStateBinding= EmptyStateBinding.inflatePredictionEmpty(layoutInflater, parent)
                MainViewHolder(emptyStateBinding.rootLayout)
            }
            TYPE_EMPTY_DIVIDER -> {
                val binding = PredictionsDividerBinding.inflate(layoutInflater, parent)
                MainViewHolder(binding.rootView)
            }
            else -> {
                val binding = PredictionsTableItemBinding.inflate(layoutInflater, parent)
                MainViewHolder(binding.rootLayout).apply { this.binding = binding }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
    override fun getItemId(position: Int): Long = -1

    /**
     * HEADER, EMPTY_ROW and EMPTY_DIVIDER_ROW each have their own view type, and every other
     * RowType is treated as a prediction row that uses the table item layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position].predictionRowType) {
            RowType.HEADER -> TYPE_HEADER
            RowType.EMPTY_ROW -> TYPE_EMPTY
            RowType.EMPTY_DIVIDER_ROW -> TYPE_EMPTY_DIVIDER
            else -> TYPE_FOOTER
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MainViewHolder
        val item=dataList[position]
        val prediction=item.predictionGson
        when (item.predictionRowType) {
            RowType.HEADER -> {
                if (position == 0)
                    firstHeaderHolder = holder
                else
                    secondHeaderHolder = holder
                val footerBinding = holder.bindingHeader
                // The title follows isInternational, and llMain is shown only for international
                // headers. Setting visibility both ways also resets a recycled holder.
                footerBinding.titleText.text = if (item.isInternational) "國際盤" else "運彩盤"
                (footerBinding.llMain).visibleIf(item.isInternational)
            }
            RowType.EMPTY_ROW,
            RowType.EMPTY_DIVIDER_ROW -> {
                return
            }
            else -> {


                holder.binding.gameTime.text=prediction.gameOn
                val predictBinding = holder.binding
                val  spaceType = AppConfig.serviceHub
                // When sportCode is 90, predictTwoRow shows only homeScore and extraView shows
                // both team names joined by a space, so away "A" and home "B" give "A B". The
                // second score and team views are hidden.
                if (sportCode == 90) {
                    val predictionValue1=prediction.homeScore.toString()
                    predictBinding.predictTwoRow.text=predictionValue1
                    applyAutoSize(predictBinding.predictTwoRow)
                    val predictionBet=prediction.away +" " +prediction.home
                    predictBinding.extraView.text=predictionBet
                    applyAutoSize(predictBinding.extraView)
                    predictBinding.tvScoreTwo.hide()
                          predictBinding.tvTeamTwo.hide()

                } else {
                    // 客隊盤口
                    val awayBetShow= prediction.awayBetShow
                    val predictionValue=prediction.awayScore.toString()
                    predictBinding.predictTwoRow.text=predictionValue
                    applyAutoSize(predictBinding.predictTwoRow)
                    // 主隊盤口
                    val homeBetShow= prediction.homeBetShow
                    val predictionAmount1=prediction.homeScore.toString()
                    predictBinding.tvScoreTwo.text=predictionAmount1
                    applyAutoSize(predictBinding.tvScoreTwo)
                    // 客隊球隊名
                    val  awayName= prediction.away
                    predictBinding.extraView.text=awayName
                    applyAutoSize(predictBinding.extraView)
                    // 主隊球隊名
                    val  homeName=prediction.home
                    predictBinding.tvTeamTwo.text=homeName
                    applyAutoSize(predictBinding.tvTeamTwo)
                    // 客隊盤口
                    if (awayBetShow.isNotEmpty()) {
                        val  predictionContent=awayBetShow
                        predictBinding.tvBetShowOne.text=predictionContent
                        predictBinding.tvBetShowOne.show()
                    } else {
                        // An empty bet line clears the text as well as hiding the view, so a
                        // recycled row keeps no old line.
                        predictBinding.tvBetShowOne.text=""
                        predictBinding.tvBetShowOne.hide()
                    }
                    // 主隊盤口
                    if (homeBetShow.isNotEmpty()) {
                        val  awayAmount=homeBetShow
                        predictBinding.tvBetShowTwo.text=awayAmount
                        predictBinding.tvBetShowTwo.show()
                    } else {
                        predictBinding.tvBetShowTwo.text=""
                        predictBinding.tvBetShowTwo.hide()
                    }
                }
                // 依預測數量隱藏多餘的列
                if (prediction.list.size == 1) {
                    // With one choice, the second and third slots and their result views are
                    // hidden; with two choices, only the third. The fold below shows each slot it
                    // fills again, which undoes any hiding left from a recycled row.
                    predictBinding.rlPredictTwo.hide()
                    predictBinding.rlPredictThree.hide()
                    predictBinding.tvPredictResultTwo.hide()
                    predictBinding.tvPredictResultThree.hide()
                } else if (prediction.list.size == 2) {
                    predictBinding.rlPredictThree.hide()
                    predictBinding.tvPredictResultThree.hide()
                }
                if (prediction.list.size >= 2) {

                    // With two or more choices, each of the three slots gets a minimum height of
                    // 100 dp, converted to pixels.
                    predictBinding.rlPredictOne.minimumHeight=DimensionUtils.dpToPx(100)

                    predictBinding.rlPredictTwo.minimumHeight=DimensionUtils.dpToPx(100)

                    predictBinding.rlPredictThree.minimumHeight=DimensionUtils.dpToPx(100)

                }

                // The accumulator is the index of the current choice: it starts at 0 and is
                // returned plus one each time. The first three choices therefore fill slots one to
                // three, and choices from the fourth on match no branch and are not shown.
                prediction.list.fold(0) { prevOrd, choice ->

                    var color = buttonTextColor
                    val defaultColor = titleColor
                    val predictSchedule=item.predictionGson



                    when (prevOrd)
                    {
                        0->{
                            predictBinding.textPredictOne.text=choice.predictOption
                            applyAutoSize(predictBinding.textPredictOne)

                            // International rows show oldBetShow as the odds and other rows show
                            // betShow; every slot makes the same choice.
                            if (item.isInternational)
                            predictBinding.oddOne.text=choice.oldBetShow
                            else
                                predictBinding.oddOne.text=choice.betShow

                            // A result is written only when the schedule's evaluate is true;
                            // otherwise the text is cleared, so a recycled row shows no old
                            // result.
                            if (predictSchedule.evaluate)
                            {

                                predictBinding.textPredictTwo.text=choice.predictResult
                                predictBinding.textPredictTwo.setTextColor(if(choice.predictResult == "準")defaultColor else color)
                                applyAutoSize(predictBinding.textPredictTwo)
                            } else {
                                predictBinding.textPredictTwo.text=""
                            }

                            predictBinding.rlPredictOne.show()

                            // In each slot, isGohomer decides whether the recommend icon is shown
                            // or hidden.
                            if(choice.isGohomer){
                                predictBinding.imageRecommendOne.show()
                            } else {
                                predictBinding.imageRecommendOne.hide()
                            }

                        }
                        // The second slot writes its option to predictOneRow and its odds to
                        // oddThree, and the third slot uses scoreTwo and oddTwo. The view names do
                        // not follow slot order.
                        1->
                       {

                           predictBinding.predictOneRow.text=choice.predictOption
                           applyAutoSize(predictBinding.predictOneRow)


                           if (item.isInternational)
                               predictBinding.oddThree.text=choice.oldBetShow
                           else
                               predictBinding.oddThree.text=choice.betShow

                           if (predictSchedule.evaluate) {
                               predictBinding.tvPredictResultTwo.text=choice.predictResult
                               predictBinding.tvPredictResultTwo.setTextColor(if(choice.predictResult == "準")defaultColor else color)
                               applyAutoSize(predictBinding.tvPredictResultTwo)
                           } else {
                               predictBinding.tvPredictResultTwo.text=""
                           }

                           predictBinding.rlPredictTwo.show()
                           // Showing the row and its result view here restores them if this holder
                           // was earlier bound to an item with fewer choices.
                           predictBinding.tvPredictResultTwo.show()
                           if(choice.isGohomer){
                               predictBinding.imageRecommendTwo.show()
                           } else {
                               predictBinding.imageRecommendTwo.hide()
                           }

                    }
                        2->{
                            predictBinding.scoreTwo.text=choice.predictOption
                            applyAutoSize(predictBinding.scoreTwo)


                            if (item.isInternational)
                                predictBinding.oddTwo.text=choice.oldBetShow
                            else
                                predictBinding.oddTwo.text=choice.betShow

                            if (predictSchedule.evaluate) {
                                predictBinding.tvPredictResultThree.text=choice.predictResult
                                predictBinding.tvPredictResultThree.setTextColor(if(choice.predictResult == "準")defaultColor else color)
                                applyAutoSize(predictBinding.tvPredictResultThree)
                            } else {
                                predictBinding.tvPredictResultThree.text=""
                            }

                            predictBinding.rlPredictThree.show()
                            predictBinding.tvPredictResultThree.show()
                            if(choice.isGohomer){
                                predictBinding.imageRecommendThree.show()
                            } else {
                                predictBinding.imageRecommendThree.hide()
                            }

                        }
                    }
                    prevOrd + 1
                }
            }
        }
    }

    /**
     * Passes 20f and 16f to TextViewUtils.setTextSizes; names, scores, options and results in this
     * adapter are all sized through this method.
     */
    fun applyAutoSize(textView: TextView) {
        TextViewUtils.setTextSizes(textView, 20f, 16f)
    }

    companion object {
        /**
         * These are the view type ids returned by getItemViewType and matched in
         * onCreateViewHolder, so each must stay distinct.
         */
        private const val TYPE_FOOTER = 1
        private const val TYPE_HEADER = 0
        private const val TYPE_EMPTY = 2
        private const val TYPE_EMPTY_DIVIDER = 3
    }
}
