package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.RecordsHeaderBinding
import ui.binding.RecordsWinrateItemBinding

/**
 * Only the binding that fits the row's kind is assigned. Reading any other lateinit one throws
 * UninitializedPropertyAccessException; the header and stat bindings stay null on other rows.
 */
class RecordsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mainBinding: RecordsWinrateItemBinding? = null
    var headerBinding: RecordsHeaderBinding? = null
    lateinit var bindingEmptyRow: EmptyStateBinding
    lateinit var bindingFooter: FooterBinding
}
