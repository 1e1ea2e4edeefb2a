/*
 * Restyles the first-floor trace area of the article detail and records the result in
 * owner.articleData.isTraced. Mode 1 shows the traced background, color, text and icon and sets
 * the flag to true. Any other mode shows the trace-poster look, hides the icon and sets it false.
 * In both cases the tracing text is then shown and its progress bar hidden.
 */
package app.article.detail

import androidx.core.content.res.ResourcesCompat
import util.ViewUtils
import tw.com.ixritix.forum.R

class TraceStateUpdater(private val owner: ArticleDetailAdapter, private val mode: Int) {
    suspend fun update() {
        // Any exception is swallowed silently; if it happens before the last two steps, the
        // progress bar stays visible and isTraced may be unchanged.
        try {
            val binding = owner.mViewHolderFirstFloor.binding
            val context = owner.context
            val traceInfoLayout = binding.rlTracingArticle
            when (mode) {
                1 -> {
                    traceInfoLayout.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_traced_article_detail, null)
                    binding.textviewTracing.setTextColor(ResourcesCompat.getColor(context.resources, R.color.article_detail_text_traced, null))
                    binding.textviewTracing.text = context.getString(R.string.article_detail_text_traced)
                    ViewUtils.show(binding.imageviewTraced)
                    owner.articleData.isTraced = true
                }
                else -> {
                    traceInfoLayout.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_not_traced_article_detail_sport, null)
                    binding.textviewTracing.setTextColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimarySportBoard, null))
                    ViewUtils.hide(binding.imageviewTraced)
                    binding.textviewTracing.text = context.getString(R.string.article_detail_text_trace_poster)
                    owner.articleData.isTraced = false
                }
            }
            ViewUtils.show(binding.textviewTracing)
            ViewUtils.hide(binding.progressbarTracing)
        } catch (e: Exception) {}
    }
}
