package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ArticleDetailPagerNumbersItemBinding

/** One page number of the article's page strip (PageNumberAdapter). */
class PagerNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: ArticleDetailPagerNumbersItemBinding
}
