/*
 * A one-argument callback whose kind decides how the value is read. Kind 0 casts the value to
 * Boolean and shows a no-connection snackbar when it is true. Any other kind casts the value to
 * ForumQuoteArticle and binds it. UI work is launched in the fragment's view lifecycle scope. A
 * null or wrongly typed value makes the cast throw.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.ForumQuoteArticle

class ResultObserver(val fragment: ArticleReferenceFragment, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val showNoConnection = any as Boolean
                if (showNoConnection) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        ShowNoConnectionSnackbar(fragment).run()
                    }
                }
            }
            else -> {
                val article: ForumQuoteArticle = any as ForumQuoteArticle
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ReferenceBinder(article, fragment).run()
                }
            }
        }
    }
}
