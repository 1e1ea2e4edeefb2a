/*
 * Holds a ListStateBinding on a RecyclerView row; the binding must be assigned before any access.
 */
package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ListStateBinding

/**
 * 持有 ListStateBinding 的 ViewHolder
 */

class BindingViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: ListStateBinding
}
