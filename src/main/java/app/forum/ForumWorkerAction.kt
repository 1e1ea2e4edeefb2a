/*
 * Forwards the refresh flag, the game-list response (which may be null), the current tab and the
 * member view model to applyMemberTypeSuspend. It switches to the main dispatcher first, so that
 * code runs on the Android main thread.
 */
package app.forum

import de.MemberRecordsPageEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.GameListResponse

class ForumWorkerAction(
    private val refresh: Boolean,
    private val response: GameListResponse?,
    private val currentTab: MemberRecordsPageEnum,
    private val viewModel: MemberViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            applyMemberTypeSuspend(refresh, response, currentTab, viewModel)
        }
    }
}
