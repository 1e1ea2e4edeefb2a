package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceTabBinding
import ui.binding.PredictionsFooterBinding
import ui.binding.PredictionsTableItemBinding

/** A row of an article's predictions dialog; only the binding of its own view type is set. */
class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var bindingHeader: AllianceTabBinding
    lateinit var bindingFooter: PredictionsFooterBinding
    lateinit var rowBinding: PredictionsTableItemBinding
}
