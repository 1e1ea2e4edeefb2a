package app.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The article list's stand-by adapter: no rows. The list shows it until the first page arrives
 * and again after a failed load (RetryListReset), so no stale rows stay on screen.
 */
class ArticleAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The placeholder built with a kind number (0: the predictions dialog, 1: the message box). */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
