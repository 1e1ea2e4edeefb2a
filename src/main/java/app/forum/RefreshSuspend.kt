/*
 * Runs SetFlagTrueLambda2 on Main, then LoadArticleLambda2 on IO. An exception from either step
 * calls reloadPage with one fixed code.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshSuspend(viewModel: ForumViewModel2, articleId: String, code: Int) {
    try {
        withContext(Dispatchers.Main) {
            SetFlagTrueLambda2(viewModel)()
        }
        withContext(Dispatchers.IO) { LoadArticleLambda2(viewModel, articleId, code).invoke() }
    } catch (e: Exception) {
        viewModel.reloadPage(90001015)
    }
}
