/*
 * Row holder whose bindings are set after construction; both constructors only hand the view to
 * RecyclerView.ViewHolder.
 */
package app.article.detail

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InfoRowBinding
import ui.binding.MatchDetailBinding

class ArticleViewHolder : RecyclerView.ViewHolder {
    /**
     * Must be assigned before its first read.
     */
    lateinit var binding: MatchDetailBinding
    var footerBinding: InfoRowBinding? = null

    constructor(itemView: RelativeLayout) : super(itemView)

    constructor(itemView: View) : super(itemView)
}
