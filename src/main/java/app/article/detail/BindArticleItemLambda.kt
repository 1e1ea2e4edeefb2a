/*
 * Binds one article row in a fixed order. It sets the background or highlight from the selection
 * and pinned state, then the alliance short name and its container width by board type. Next it
 * applies colors, comment text and reply count through helper binders, and attaches the click
 * handler last. Each helper runs on the main dispatcher one after another, so the row is fully
 * styled before its click listener is attached.
 */
package app.article.detail

import android.content.res.Resources
import kotlinx.coroutines.launch
import util.ViewUtils.hide
import util.ViewUtils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ArticleItem
import tw.com.ixritix.forum.R
import app.util.TextViewUtils

internal suspend fun bindArticleItemLambda(
    host: ArticleListAdapter,
    position: Int,
    holder: BindingViewHolder
) {
    val articleItem: ArticleItem = host.articleList[position]

    // 1. 確保視圖初始狀態正確
    if (articleItem.isSelected) {
        // 被選中狀態
        host.highlightItem(holder, articleItem.isTop)
    } else {
        // 1.1 「置頂文章」背景
        val resId =
            if (articleItem.isTop) R.drawable.bg_article_list_top_article else 0
        // Resource id 0 clears the background, so an unpinned row recycled from a pinned one loses
        // the pinned look.
        val background = holder.binding.background
        background.setBackgroundResource(resId)
    }

    // 2. 處理 AllianceShortName
    val shortNameView = holder.binding.allianceText
    if (host.boardType == 0) {
        val boardSettings = host.boardSettings
        // With board type 0 but no board settings, the short-name view is left as it was.
        if (boardSettings != null) {
            // 1.顯示 AllianceS
            show(shortNameView)
            // 1.1 設置版名簡稱
            shortNameView.setText(boardSettings.getAllianceNameShort(articleItem.allianceId))
            TextViewUtils.setTextSizes(shortNameView, 18f, 14f)
        }
    } else {
        hide(shortNameView)
        shortNameView.setText("")
    }

    // 3. 動態設置容器寬度
    val container = holder.binding.allianceContainer
    val isMainFlag = host.boardType == 0
    // 大版：72dp, 小版：16dp
    val sizeDP = (if (isMainFlag) 72 else 16) * Resources.getSystem().displayMetrics.density
    val newSizeDP = sizeDP.toInt()

    // 4.1 設定 RelativeLayout 的 LayoutParams
    val paramsObj = container.layoutParams
    paramsObj.width = newSizeDP
    container.layoutParams = paramsObj
    // 4.2 請求布局更新
    container.requestLayout()

    // 4. 處理顏色
    withContext(Dispatchers.Main) {
        TextStyleCoroutine(articleItem, holder, host)()
    }

    // 5. 設定留言
    withContext(Dispatchers.Main) {
        CommentTextBinder(holder, articleItem).bind()
    }

    // 6. 設定回文次數
    withContext(Dispatchers.Main) {
        ReplyCountBinder(holder, host, articleItem).bind()
    }

    // 點擊事件
    if (host.mOnItemClickListener != null) {
        // Attached only when the host has a listener; the click runs articleClickLambda in the
        // adapter's scope (what app.forum.adapter.ItemClickListener type 1 does).
        holder.itemView.setOnClickListener {
            host.lifecycleScope.launch { articleClickLambda(holder, host, articleItem) }
        }
    }
}
