/*
 * Shows article page numbers in a RecyclerView and highlights the selected position with white
 * text and a highlight background. onBindViewHolder styles each row from selectedPage and attaches
 * a click listener. selectPage restyles the visible old and new rows at once, stores the new
 * position, and rebinds every row so that rows not on screen pick up the change later.
 */
package app.article.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.article.model.ArticlePage
import app.camera.CameraBridge
import app.forum.adapter.ItemClickListener
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import ui.binding.ArticleDetailPagerNumbersItemBinding

/**
 * 頁碼導覽列元件，頁碼點擊後會引發頁面切換
 */
class PageNumberAdapter(
    private val mContext: ArticleDetailActivity,
    private val recyclerView: RecyclerView?,
    private val items: ArrayList<ArticlePage>?
) : RecyclerView.Adapter<PagerNumberViewHolder>() {

    // 當前所選頁碼，用於選中狀態判斷
    private var selectedPage: Int = 0

    /**
     * Must be assigned before the first bind, since onBindViewHolder reads it and an unset
     * lateinit property throws.
     */
    lateinit var mOnPageClickListener: CameraBridge


    // 建立 RecyclerView Item View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerNumberViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ArticleDetailPagerNumbersItemBinding.inflate(layoutInflater, parent, false)
        return PagerNumberViewHolder(binding.root).also { it.binding = binding }
    }

    // 綁定資料，並設定點擊事件與狀態
    override fun onBindViewHolder(holder: PagerNumberViewHolder, position: Int) {
        // Guards the nullable list; when it is null getItemCount is 0, so no row reaches this
        // point anyway.
        val item = items?.get(position) ?: return
        holder.binding.textviewPageNumberArticleDetail.text = item.number.toString()

        if (position == selectedPage) {
            holder.binding.run {
                this.textviewPageNumberArticleDetail.apply {
                    setTextColor(mContext.resources.getColor(R.color.white))
                    setBackgroundResource(R.drawable.bg_pagers_number_now_article_detail_sport)
                }
            }
        } else {
            resetStyle(holder)
        }

        //點擊
        mOnPageClickListener.run {
            holder.binding.textviewPageNumberArticleDetail.setOnClickListener(
                ItemClickListener(
                    holder,
                    this@PageNumberAdapter,
                    holder.binding.textviewPageNumberArticleDetail,
                    3
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // 將指定頁設為選中狀態，並取消上一頁選中效果
    fun selectPage(page: Int) {
        val rv = recyclerView ?: return    // recyclerView null 不執行任何 UI 操作

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible rows are restyled here; for example, moving from 2 to 5 resets row 2, highlights
        // row 5 and sets selectedPage to 5.
        val oldHolder =
            rv.findViewHolderForAdapterPosition(selectedPage) as? PagerNumberViewHolder
        val newHolder = rv.findViewHolderForAdapterPosition(page) as? PagerNumberViewHolder

        oldHolder?.let { resetStyle(it) }

        newHolder?.binding?.run {
            this.textviewPageNumberArticleDetail.apply {
                setTextColor(mContext.resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.bg_pagers_number_now_article_detail_sport)
            }
        }
        selectedPage = page
        // Rebinds all rows so onBindViewHolder reapplies styles from the new selectedPage,
        // including rows not currently shown.
        notifyDataSetChanged()
    }


    // 重置頁碼樣式
    private fun resetStyle(holder: PagerNumberViewHolder) {
        // Restores the unselected background and the normal text color, read without a theme.
        holder.binding.run {
            this.textviewPageNumberArticleDetail.apply {
                setBackgroundResource(R.drawable.bg_pagers_number_article_detail)
                setTextColor(
                    ResourcesCompat.getColor(
                        mContext.resources, R.color.article_detail_text_normal, null
                    )
                )
            }
        }

    }
}
