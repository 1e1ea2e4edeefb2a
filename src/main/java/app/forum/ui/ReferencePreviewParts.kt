package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.ForumQuoteArticle

// The quoted-floor preview (ArticleReferenceFragment) names its observers and steps in other ways;
// these join them to the one class or function that does the work.

/** An observer that hands each value to a function: CallbackAdapter's observer role. */
typealias ObserverAdapter = app.async.CallbackAdapter

/** The preview's state observer (0: the no-connection flag, else the quoted floor). */
typealias ReferenceObserver = ResultObserver

/** Binds a quoted floor into the preview (bindReference). */
class ReferenceBinder(private val article: ForumQuoteArticle?, private val fragment: ArticleReferenceFragment) {
    suspend fun run() = bindReference(article, fragment)
}

/** Shows the no-connection snackbar on the preview. */
internal suspend fun ShowNoConnectionSnackbar.run() = coroutineScope {
    val scope = this
    with(this@run) { scope.invoke() }
}

/** The quoted floor's avatar or nickname taps (ItemClickListener): the preview opens the author's member page. */
class QuoteAuthorClickHandler(private val fragment: ArticleReferenceFragment) {
    fun onQuoteClicked(item: ForumQuoteArticle) {
        fragment.lifecycleScope.launch { fragment.openMemberProfileCoroutine(item) }
    }
}

/** Starts an activity from the preview (Fragment.startActivity). */
internal fun ArticleReferenceFragment.launchIntent(intent: android.content.Intent) = startActivity(intent)
