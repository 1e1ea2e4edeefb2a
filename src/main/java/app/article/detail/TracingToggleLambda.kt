/*
 * Shows or hides an article's tracing bar from a boolean snapshot, and when it shows the bar,
 * starts a trace-state update.
 */
package app.article.detail

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.ViewUtils

class TracingToggleLambda(
    private val isTracing: Ref.BooleanRef,
    private val holder: ArticleViewHolder,
    private val viewModel: ArticleDetailAdapter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tracingValue = isTracing.element
        val tracingBar = holder.binding.linearlayoutTracing

        if (tracingValue) {
            ViewUtils.show(tracingBar)
            // follow is 1 when articleData.isTraced is true, else 0; the update is launched in
            // viewModel.lifecycleScope, not in the scope passed to invoke.
            val follow = if (viewModel.articleData.isTraced) 1 else 0
            viewModel.lifecycleScope.launch { TraceStateUpdater(viewModel, follow).update() }
        } else {
            ViewUtils.hide(tracingBar)
        }
    }
}
