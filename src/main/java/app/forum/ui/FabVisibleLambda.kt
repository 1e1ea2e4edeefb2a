/*
 * Hides the main fab, but only when it is currently visible.
 */
package app.forum.ui

import androidx.core.view.isVisible
import extensions.hide

class FabVisibleLambda(private val host: ArticleDetailFragment2) {
    operator fun invoke() {
        val fabView = host.bindingMain.fab.takeIf { it.isVisible }
        if (fabView != null) fabView.hide()
    }
}
