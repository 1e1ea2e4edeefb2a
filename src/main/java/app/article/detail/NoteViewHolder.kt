package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ArticleListBinding
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.RecordsHeaderBinding

/**
 * Each binding is lateinit, so reading one that was never assigned on this holder throws
 * UninitializedPropertyAccessException.
 */
class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var mainBinding: ArticleListBinding
    lateinit var webBinding: RecordsHeaderBinding
    lateinit var emptyBinding: EmptyStateBinding
    lateinit var headerNoteBinding: FooterBinding
    lateinit var bindingNote: FooterBinding
}
