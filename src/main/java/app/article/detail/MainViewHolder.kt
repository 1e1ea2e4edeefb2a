package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceTabBinding
import ui.binding.PredictionsTableItemBinding

class MainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both bindings are lateinit, so reading one before it is assigned throws.
     */
    lateinit var bindingMain: PredictionsTableItemBinding
    lateinit var footerBinding: AllianceTabBinding
}
