/*
 * Routes one observed value to one of four coroutine launches on the fragment's view lifecycle
 * scope, so each launch is cancelled when the fragment's view is destroyed.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Observer callback for the article-list fragment. `kind` picks which
 * coroutine is launched on the fragment's view lifecycle scope.
 */
class LifecycleCollector(
    private val fragment: ArticleListFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val shouldEnable = p1 as Boolean?
                fragment.viewLifecycleOwner.lifecycleScope.launch { NoMoreArticleLambda(fragment)() }
            }
            1 -> {
                // A null payload throws here, unlike kind 0, which ignores its value.
                val show = p1 as Boolean
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.setNotifyFlag(show, fragment) }
            }
            2 -> {
                val itemCount = p1 as Int
                fragment.viewLifecycleOwner.lifecycleScope.launch { EmptyStateLambda(itemCount, fragment)() }
            }
            else -> {
                // Any kind other than 0, 1 or 2 expects a list payload; any other type fails this
                // cast.
                @Suppress("UNCHECKED_CAST")
                val tabs = p1 as ArrayList<Any>
                fragment.viewLifecycleOwner.lifecycleScope.launch { setupArticleList(fragment, tabs) }
            }
        }
    }
}
