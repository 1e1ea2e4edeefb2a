/*
 * Holds up to three view bindings attached to one row view, assigned by whoever creates the
 * holder.
 */
package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceTabBinding
import ui.binding.ArticleListBinding
import ui.binding.PredictionsTableItemBinding

class ArticleMainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var bindingExtra: ArticleListBinding? = null
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: PredictionsTableItemBinding
    var bindingSub: AllianceTabBinding? = null
}
