/*
 * Holds the view bindings that a records row may use: mainBinding starts null, while the header,
 * empty-state, footer and note bindings are lateinit and must be assigned before they are read.
 */
package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.RecordsHeaderBinding
import ui.binding.RecordsKillerItemBinding

class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mainBinding: RecordsKillerItemBinding? = null
    lateinit var bindingHeader: RecordsHeaderBinding
    lateinit var bindingEmptyRow: EmptyStateBinding
    lateinit var bindingFooter: FooterBinding
    lateinit var bindingNote: FooterBinding
}
