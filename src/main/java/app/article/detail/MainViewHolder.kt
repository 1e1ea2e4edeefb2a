/*
 * Holds one prediction list row with two lateinit bindings, a prediction row and a market header.
 * binding and bindingHeader read and write the same fields, so reading either before it is set
 * throws.
 */
package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceTabBinding
import ui.binding.PredictionsTableItemBinding

class MainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var bindingMain: PredictionsTableItemBinding
    lateinit var footerBinding: AllianceTabBinding

    /** PredictionsAdapter2's names for the two bindings: a prediction row, a market header. */
    var binding: PredictionsTableItemBinding
        get() = bindingMain
        set(value) { bindingMain = value }
    var bindingHeader: AllianceTabBinding
        get() = footerBinding
        set(value) { footerBinding = value }
}
