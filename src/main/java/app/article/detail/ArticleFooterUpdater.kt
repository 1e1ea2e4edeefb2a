/*
 * Shows or hides the footer of one article holder. When the owner's headerHeight is 0 and loadMode
 * is 1, it sets the shared handled flag and makes this holder the owner's first-floor holder. It
 * then shows either the push button zone or the already-pushed notice, and sets the trace count.
 * Under any other condition it hides the trace count and the footer.
 */
package app.article.detail

import article.ArticleData
import kotlin.jvm.internal.Ref
import tw.com.ixritix.forum.R
import util.ViewUtils

/**
 * Updates the footer of an article holder: shows the push zone (or the pushed message)
 * and the trace count, or hides the footer when the conditions are not met.
 */
class ArticleFooterUpdater(
    private val owner: ArticleDetailAdapter,
    private val loadMode: Int,
    private val handled: Ref.BooleanRef,
    private val holder: ArticleViewHolder,
    private val article: ArticleData
) {
    /**
     * Runs the whole check in one call. Its only outputs are view changes, handled.element and
     * owner.mViewHolderFirstFloor.
     */
    fun update() {
        // Both conditions must hold. For example, headerHeight 120 with loadMode 1 falls to the
        // hide branch.
        if (owner.headerHeight == 0 && loadMode == 1) {
            // handled is a shared Ref, so the caller sees this true after update returns. The hide
            // branch leaves it unchanged.
            handled.element = true
            owner.mViewHolderFirstFloor = holder
            run {
                val footerView = holder.binding.framelayoutFooter
                ViewUtils.show(footerView)

                // This local shadows the constructor's article, so push and trace values come from
                // owner.articleData.
                val article = owner.articleData
                val isPushed = article.isPushed
                val pushCount: Int = article.pushCount

                val context = owner.context
                // When the article is already pushed, the push zone is hidden and only the count
                // text shows. A pushCount of 5 is passed as "5" into article_detail_pushed.
                if (isPushed) {
                    val binding = holder.binding
                    ViewUtils.hide(binding.linearlayoutPushZone)
                    // The !! throws if this binding has no textviewPushed view.
                    val pushedRow = binding.textviewPushed!!
                    ViewUtils.show(pushedRow)
                    val pushText = context.getString(R.string.article_detail_pushed, pushCount.toString())
                    pushedRow.setText(pushText)
                } else {
                    val binding = holder.binding
                    // 0 is View.VISIBLE and 8 is View.GONE. A push count of 0 hides both the count
                    // and textviewDividerPush.
                    val isHide: Int = if (pushCount != 0) 0 else 8

                    val pushLabel = binding.textviewPush
                    val pushLabelText = context.getString(R.string.article_detail_push)
                    pushLabel.setText(pushLabelText)
                    pushLabel.setBackgroundColor(0)

                    val pushCountText = pushCount.toString()
                    val v1 = binding.textviewPushCount
                    v1.setText(pushCountText)
                    v1.setVisibility(isHide)

                    val v2 = binding.textviewDividerPush
                    v2.setVisibility(isHide)

                    val wrap = binding.linearlayoutPushZone
                    wrap.setBackground(owner.pushArticleBadge)
                }

                val trace: Int = article.tracingPostUserAmount
                ArticleDetailAdapter.updateTraceCount(trace, holder)
            }
        } else {
            val traceCountView = holder.binding.llTraceCount
            ViewUtils.hide(traceCountView)
            val footerView = holder.binding.framelayoutFooter
            ViewUtils.hide(footerView)
        }
    }
}
