/*
 * Row holder whose lateinit binding the adapter assigns right after constructing it.
 */
package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.QuickAllianceItemBinding

/**
 * Holder class，用來保存 ViewBinding 物件
 */
class AllianceTabHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: QuickAllianceItemBinding
}
