/*
 * Posts false to the article list view model's errorLiveData, ignoring the given coroutine scope.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class SetFlagFalseLambda(
    private val viewModel: ArticleListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        viewModel.errorLiveData.postValue(false)
    }
}
