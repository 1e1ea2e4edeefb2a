package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceItemBinding
import ui.binding.EmptyStateBinding
import ui.binding.InfoRowBinding

/**
 * One row of the player search grid (PlayerSearchAdapter): the binding of its row type is set when
 * the row is made (a section header, the results header, load more, empty, or a member cell).
 */
class PlayerSearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var bindingHeadeer: AllianceItemBinding
    lateinit var bindingResultsHeader: EmptyStateBinding
    lateinit var bindingLoadmore: AllianceItemBinding
    lateinit var bindingEmpty: EmptyStateBinding
    var bindingDataCell: InfoRowBinding? = null
}
