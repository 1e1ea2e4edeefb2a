/*
 * Handles a tap on an article row: it opens the article detail screen with the article's ids,
 * title and reply count, then moves the adapter's selection highlight to this row. The article is
 * read at the holder's current adapter position, and an unread article also gets a background job
 * in the view model. selectedHolder and selectedPosition are shared with row binding, so the old
 * row is cleared before they point at the new one.
 */
package app.article.detail

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.forum.ArticleListViewModel
import app.forum.SubjectActionJob
import app.forum.ui.ArticleListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ArticleItem
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal suspend fun articleClickLambda(
    holder: BindingViewHolder,
    host: ArticleListAdapter,
    item: ArticleItem
) {
    // 處理項目點擊事件
    val position = holder.bindingAdapterPosition
    val view = holder.itemView
    val existingListener = host.mOnItemClickListener!!

    val items = existingListener.c as ArrayList<*>
    val article = items[position] as ArticleItem
    val fragment = existingListener.d as ArticleListFragment
    val viewModel: ArticleListViewModel =
        fragment.articleListViewModel

    // 尚未讀取過的文章在背景處理
    if (!article.isLoaded) {
        // Runs in the view model's scope, so the job outlives this row and is cancelled only when
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SubjectActionJob(viewModel, article).run()
        }
    }

    // 打開文章點項
    val intent = Intent()

    // 1.1 文章id
    intent.putExtra("subjectid", article.subjectId)

    // 1.2 文章題目
    intent.putExtra("title", article.title)

    // 1.4 文章回應次數
    intent.putExtra("replyCount", article.replyCount)

    // 1.5 文章版id
    intent.putExtra("allianceid", article.allianceId)

    // 1.5 來源 Activity
    intent.putExtra("from", "ARTICLE_LIST_FRAGMENT")

    // 呼叫 ArticleDetailActivity
    intent.setClass(fragment.attachedActivity!!, ArticleDetailActivity::class.java)
    // The slide transition is set right after startActivity, which is when
    // overridePendingTransition applies to this launch.
    fragment.startActivity(intent)


    // 啟用動畫
    // 設定切換動畫
    fragment.attachedActivity!!.overridePendingTransition(
        R.anim.slide_from_right,
        R.anim.slide_to_left
    )

    val binding = host.selectedHolder

    if (binding != null) {
        // 取得舊項目
        val oldArticleItem: ArticleItem = host.articleList[host.selectedPosition]
        // 更新舊項目為 false
        oldArticleItem.isSelected = false
        // 重設舊項目顏色
        val resId =
            if (host.articleList[host.selectedPosition]
                    .isTop
            ) R.drawable.bg_article_list_top_article else 0
        binding.binding.background.setBackgroundResource(resId)
    }

    // 設定新項目為 true, 紀錄顏色設定
    host.articleList[position].isSelected = true
    // Marking the article as loaded here means a later tap on it skips the background job above.
    host.articleList[position].isLoaded = true

    host.selectedHolder = holder
    // 更新選中位置
    host.selectedPosition = position

    // holder 高亮
    host.highlightItem(holder, item.isTop)
    // 在主執行緒更新文字顏色
    withContext(Dispatchers.Main) {
        applyTextColorsLambda(holder, host)
    }
}
