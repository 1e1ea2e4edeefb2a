package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.DiscussionFooterBinding
import ui.binding.DiscussionLoadMoreBinding
import ui.binding.DiscussionPostListItemBinding
import ui.binding.TotalTracingBinding

/**
 * A row of a member's discussion list. Only the binding of the row's own kind is set: post rows
 * have [binding], the note row [bindingFooter], the load-more row [bindingLoadmore] and the
 * tracing row [bindingTotalTracing]; the empty row has none.
 */
class DiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: DiscussionPostListItemBinding? = null
    lateinit var bindingFooter: DiscussionFooterBinding
    lateinit var bindingLoadmore: DiscussionLoadMoreBinding
    lateinit var bindingTotalTracing: TotalTracingBinding
}
