/*
 * Runs SubmitResultHandler for a member records page on Dispatchers.IO; any exception instead
 * calls handleGameList with true and no data for that page.
 */
package app.forum

import de.MemberRecordsPageEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPageJob (viewModel: MemberViewModel, page: MemberRecordsPageEnum, text: String) {
    try {
        withContext (Dispatchers.IO) {
            SubmitResultHandler(viewModel, page, text).handle()
        }
    } catch (e: Exception) {
        viewModel.handleGameList(true, null, page)
    }
}
