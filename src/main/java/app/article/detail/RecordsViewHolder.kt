package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.PlayerSearchBinding
import ui.binding.RecordsHeaderBinding

/**
 * Only the binding that fits the row's kind is assigned. Reading any other throws
 * UninitializedPropertyAccessException.
 */
class RecordsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var bindingMain: PlayerSearchBinding
    lateinit var bindingHeader: RecordsHeaderBinding
    lateinit var bindingEmptyRow: EmptyStateBinding
    lateinit var bindingFooter: FooterBinding
}
