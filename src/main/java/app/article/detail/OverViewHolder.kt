package app.article.detail

import androidx.recyclerview.widget.RecyclerView
import ui.binding.OverviewItemBinding

/** OverviewListAdapter's row holder: the row's binding. */
class OverViewHolder(val binding: OverviewItemBinding) : RecyclerView.ViewHolder(binding.root)
