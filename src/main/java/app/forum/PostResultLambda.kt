/*
 * Posts the ForumQuoteArticle it holds to the forum view model's pinState, so pinState observers
 * receive the whole article.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.ForumQuoteArticle

class PostResultLambda(
    private val viewModel: ForumViewModel2,
    private val result: ForumQuoteArticle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.pinState.postValue(result)
    }
}
