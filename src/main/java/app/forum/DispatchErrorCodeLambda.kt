/*
 * Calls loadPage on the article list view model with one fixed numeric code, ignoring the scope it
 * receives.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class DispatchErrorCodeLambda(
    private val viewModel: ArticleListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.loadPage(90001014)
    }
}
