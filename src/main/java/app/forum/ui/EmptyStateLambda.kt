/*
 * Turns a message code into a status text for the article list. It then launches the hide-loading,
 * message-update and retry-reset steps as separate coroutines on the view lifecycle scope.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R

class EmptyStateLambda(
    private val messageCode: Int,
    private val fragment: ArticleListFragment,
) {
    operator fun invoke() {
        // Any code other than these two gives an empty message.
        val displayMessage = when (messageCode) {
            90001008 -> fragment.getString(R.string.article_list_load_error)
            90001014 -> fragment.getString(R.string.article_list_empty)
            else -> ""
        }
        // None of the three launches waits for another, and all are cancelled when the view
        // lifecycle ends.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.hideLoadingCoroutine() }
        fragment.viewLifecycleOwner.lifecycleScope.launch { MessageVisibilityUpdater(displayMessage, fragment).run() }
        fragment.viewLifecycleOwner.lifecycleScope.launch { RetryListReset(fragment).run() }
    }
}
