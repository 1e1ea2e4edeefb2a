/*
 * On click, follows the article's author, refreshes the trace count when a row holder is given,
 * and shows the traced icon in place of the progress bar.
 */
package app.article.detail

import android.view.View
import extensions.hide
import extensions.show
import article.ArticleData
import ui.binding.MatchDetailBinding

class TracingClickListener(
        val holder: ArticleDetailAdapter,
        val article: ArticleData,
        val position: ArticleViewHolder?,
        val binding: MatchDetailBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.mOnTracingClickListener.followUser(article)
        // The count comes from the adapter's articleData, not from this listener's article, and is
        // skipped when the row holder is null.
        position?.let { ArticleDetailAdapter.updateTraceCount(holder.articleData.tracingPostUserAmount, it) }

        binding.apply {
            progressbarTracing.hide()
            textviewTracing.show()
            imageviewTraced.show()
        }
    }
}
