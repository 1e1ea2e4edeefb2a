package app.article.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AllianceItemBinding

/** A board button's holder in AllianceDialogAdapter (board chooser, member alliance dialog). */
class AllianceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Assigned in onCreateViewHolder. */
    lateinit var binding: AllianceItemBinding
}
