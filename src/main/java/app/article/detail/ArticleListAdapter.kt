package app.article.detail

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedHolder
import com.google.android.gms.internal.measurement.h3_2
import compat.ColorCompat
import kotlinx.coroutines.launch
import model.ArticleItem
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.BoardConfig
import ui.binding.ListStateBinding

class ArticleListAdapter(
    val mContext: Context,
    val boardType: Int,
    val articleList: ArrayList<ArticleItem>,
    val footerLoading: RelativeLayout,
    var showFooter: Boolean,
    val lifecycleScope: LifecycleCoroutineScope
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    var footerHolder: BindingViewHolder? = null
    var mOnItemClickListener: h3_2? = null
    var selectedHolder: BindingViewHolder? = null
    var selectedPosition = 99999
    val normalTextColor = ColorCompat.getColor(mContext.getResources(), R.color.article_list_text_normal, null)
    val titleTextColor = ColorCompat.getColor(mContext.getResources(), R.color.article_list_text_title, null)
    val black = ColorCompat.getColor(mContext.getResources(), R.color.black, null)
    val boardSettings: BoardConfig = TaggedHolder.getInstance().allianceConfig
    /**
     * Falls back to board index 0 when "current_board" has never been stored.
     */
    val savedIndex = (TaggedHolder.getInstance().preferences as SharedPreferences).getInt("current_board", 0)

    override fun getItemCount(): Int {
        // The footer adds one row after the articles: 20 articles give 21 rows, with the footer at
        // position 20.
        return if (showFooter) articleList.size + 1 else articleList.size
    }

    override fun getItemId(position: Int): Long {
        return -1
    }

    // The last row is the loading footer while showFooter is set
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && showFooter) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingViewHolder
        // Same test as getItemViewType. Footer holders get no binding in onCreateViewHolder, so
        // they are never bound. Article rows get the full bind (title, board, reply count, the
        // selected/top background, the click); painting only the highlight here made every row
        // look clicked and left the rows empty.
        if (position != itemCount - 1 || !showFooter) {
            lifecycleScope.launch {
                bindArticleItemLambda(this@ArticleListAdapter, position, bindingHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            // Every footer holder wraps the single footerLoading view passed to the constructor.
            BindingViewHolder(footerLoading)
        } else {
            val bindingArticle = ListStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val bindingHolder = BindingViewHolder(bindingArticle.rootView)
            // Kept on the holder so the bind and highlightItem can reach the row views on every rebind.
            bindingHolder.binding = bindingArticle
            bindingHolder
        }
    }

    /**
     * Paints the selected (last opened) row: a top article gets the clicked top-article
     * background, any other row the clicked colour.
     */
    fun highlightItem(holder: BindingViewHolder, isTop: Boolean) {
        val optionTwo = holder.binding.background
        if (isTop) {
            optionTwo.setBackgroundResource(R.drawable.bg_article_list_top_article_clicked)
        } else {
            optionTwo.setBackgroundColor(ColorCompat.getColor(mContext.getResources(), R.color.article_list_article_clicked_bg, null))
        }
    }
}
