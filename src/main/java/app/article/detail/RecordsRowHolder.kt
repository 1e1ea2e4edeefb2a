package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyStateBinding
import ui.binding.FooterBinding
import ui.binding.RecordsOverviewItemBinding
import ui.binding.RecordsOverviewTableHeaderBinding

/**
 * A row of a member's records overview. Only the binding of the row's kind is assigned (the
 * divider row has none); reading another throws UninitializedPropertyAccessException.
 */
class RecordsRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var bindingHeader: RecordsOverviewTableHeaderBinding
    lateinit var bindingEmptyRow: EmptyStateBinding
    lateinit var bindingFooter: FooterBinding
    lateinit var bindingMain: RecordsOverviewItemBinding
}
