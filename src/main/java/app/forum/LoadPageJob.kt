package app.forum

import de.MemberRecordsPageEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPageJob (viewModel: MemberViewModel, page: MemberRecordsPageEnum, text: String) {
    try {
        // Any exception from building the fragment off the main thread falls back to loadKillers
        // for the same page.
        withContext (Dispatchers.IO) {
            ArticleDetailFragment (page, text, viewModel)
        }
    } catch (e: Exception) {
        MemberViewModel.loadKillers (viewModel, true, null, page)
    }
}
