/*
 * Runs the view model's loadDetailLambda on the IO dispatcher. If that throws, it builds
 * SetLoadingFlagsLambda on the Main dispatcher.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import de.KillerPeriod

suspend fun loadDataSuspend(viewModel: MemberViewModel, articleId: String, command: KillerPeriod) {
    try {
        withContext(Dispatchers.IO) { viewModel.loadDetailLambda(articleId, command) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            SetLoadingFlagsLambda(viewModel)
        }
    }
}
