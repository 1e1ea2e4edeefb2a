/*
 * Updates the killer-info area of an article detail row from an ArticleData and a boolean flag,
 * run as a suspend function that takes a CoroutineScope. When the article has a medal or single
 * record, it shows both info layouts, picks a badge drawable from the adapter, and shows or hides
 * the medal, single and separator lines. Otherwise the flag alone decides whether the outer layout
 * shows, with the inner one hidden.
 */
package app.article.detail

import article.ArticleData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R
import util.ViewUtils

class ArticleInfoLambda(
    private val viewModel: ArticleDetailAdapter,
    private val flag: Ref.BooleanRef,
    private val article: ArticleData,
    private val holder: ArticleViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once, before any view work, so the branch below uses its value at the
        // moment this runs.
        val bankKill = flag.element
        try {
            val binding = holder.binding
            if (article.hasMedalOrSingle) {
                ViewUtils.show(binding.relativelayoutKillerInfo)
                ViewUtils.show(binding.linearlayoutKillerInfo)
                // The bank badge is chosen when either present record has mode 1. For example,
                // medal mode 2 with single mode 1 still gives bankKillerBadge, while no mode 1 on
                // either record gives universalKillerBadge.
                binding.imageviewKillerIcon.setImageDrawable(
                    if ((article.hasMedal && article.medal!!.getMode() == 1)
                        || (article.hasSingle && (article.single!!.getMode() == 1))) {
                        viewModel.bankKillerBadge
                    } else {
                        viewModel.universalKillerBadge
                    }
                )
                val medalText = binding.textviewMedalFire
                // A double killer shows both the medal and the single lines, plus textviewKillerSeparateLine.
                if (article.isDoubleKiller() || article.hasMedal) {
                    ViewUtils.show(medalText)
                    medalText.text = viewModel.context.getString(
                        R.string.article_detail_medalfire,
                        viewModel.getModeLabel(article.medal!!.getMode()),
                    )
                } else {
                    ViewUtils.hide(medalText)
                }
                val singleText = binding.textviewSingleKiller
                if (article.isDoubleKiller() || article.hasSingle) {
                    ViewUtils.show(singleText)
                    // For a double killer the format argument is an empty string, so the single
                    // line carries no mode label; otherwise it takes the single record's mode
                    // label from getModeLabel.
                    singleText.text = viewModel.context.getString(
                        R.string.article_detail_singlekiller,
                        if (article.isDoubleKiller()) ""
                        else viewModel.getModeLabel(article.single!!.getMode()),
                    )
                } else {
                    ViewUtils.hide(singleText)
                }

                val doubleText = binding.textviewKillerSeparateLine
                if (article.isDoubleKiller()) {
                    ViewUtils.show(doubleText)
                } else {
                    ViewUtils.hide(doubleText)
                }
            } else {
                if (bankKill) {
                    ViewUtils.show(binding.relativelayoutKillerInfo)
                    ViewUtils.hide(binding.linearlayoutKillerInfo)
                } else {
                    ViewUtils.hide(binding.relativelayoutKillerInfo)
                }
            }
        } catch (e: Exception) {
            // 發生例外時略過其餘的 UI 更新
        }
    }
}
