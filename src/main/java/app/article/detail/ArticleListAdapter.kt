package app.article.detail

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleCoroutineScopeImpl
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
    val lifecycleScope: LifecycleCoroutineScopeImpl
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    var footerHolder: BindingViewHolder? = null
    var tracker: h3_2? = null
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
        // they are never highlighted.
        if (position != itemCount - 1 || !showFooter) {
            lifecycleScope.launch {
                highlightItem(bindingHolder, position == selectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            // Every footer holder wraps the single footerLoading view passed to the constructor.
            BindingViewHolder(footerLoading)
        } else {
            val bindingArticle = ListStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val bindingHolder = BindingViewHolder(bindingArticle.root)
            // Kept on the holder so highlightItem can reach optionTwo on every rebind.
            bindingHolder.binding = bindingArticle
            bindingHolder
        }
    }

    /**
     * Both branches set a background because a recycled holder would otherwise keep the previous
     * row's highlight.
     */
    fun highlightItem(holder: BindingViewHolder, clicked: Boolean) {
        val optionTwo = holder.binding.optionTwo
        if (clicked) {
            optionTwo.setBackgroundResource(R.drawable.bg_article_list_top_article_clicked)
        } else {
            optionTwo.setBackgroundColor(ColorCompat.getColor(mContext.getResources(), R.color.article_list_article_clicked_bg, null))
        }
    }
}
