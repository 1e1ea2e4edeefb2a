/*
 * Runs PostPageLoader for the given page and page number on the IO dispatcher; if it throws,
 * ToggleLoadingState runs on the main dispatcher instead.
 */
package app.forum

import app.forum.model.ForumPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dataLoadTask2(
    vm: MemberViewModel,
    authToken: String,
    page: ForumPage,
    pageNo: Int
) {
    try {
        withContext(Dispatchers.IO) {
            PostPageLoader(vm, authToken, page, pageNo).run()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ToggleLoadingState(vm)
        }
    }
}
