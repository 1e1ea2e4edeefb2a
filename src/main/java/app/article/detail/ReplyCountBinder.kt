/*
 * Fills a BindingViewHolder's reply-count and excerpt views from an ArticleItem. The count is
 * formatted with article_list_reply_count from the adapter's context and coloured with its
 * normalTextColor. Both views get weight 300. bind returns the excerpt view.
 */
package app.article.detail

import android.widget.TextView
import model.ArticleItem
import app.util.TextViewUtils
import tw.com.ixritix.forum.R

/**
 * 綁定文章回應數與摘要內容到 TextView。
 * - 顯示回應數文字
 * - 設定摘要內容與樣式
 */
class ReplyCountBinder(
    private val parent: BindingViewHolder,
    private val style: ArticleListAdapter,
    private val item: ArticleItem
) {

    fun bind(): TextView {
        val replyTv = parent.binding.replyCountView as TextView
        replyTv.setText(
            style.mContext.getString(
                R.string.article_list_reply_count,
                item.replyCount
            )
        )
        TextViewUtils.setWeight(
            replyTv,
            300
        )
        replyTv.setTextColor(style.normalTextColor)
        val contentTv = parent.binding.excerptView as TextView
        contentTv.setText(item.excerpt)
        TextViewUtils.setWeight(
            contentTv,
            300
        )
        return contentTv
    }
}
