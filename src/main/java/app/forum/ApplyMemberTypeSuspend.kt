/*
 * Writes a member-records result into MemberViewModel by page type. When command is true or book
 * is null, SINGLEKILLER sets medalStats, MEDALKILLER sets noteList, and loaded is cleared for
 * every type. Otherwise the book is stored as medalData or noteData, and only those two types
 * clear loaded.
 */
package app.forum

import de.MemberRecordsPageEnum
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListResponse
import tw.com.ixritix.forum.gson.GameListWithNotes

suspend fun applyMemberTypeSuspend(
    command: Boolean,
    book: GameListResponse?,
    type: MemberRecordsPageEnum,
    viewModel: MemberViewModel
) {
    if (command || book == null) {
        when (type) {
            MemberRecordsPageEnum.SINGLEKILLER -> viewModel.medalStats.value = true
            MemberRecordsPageEnum.MEDALKILLER -> viewModel.noteList.value = true
            else -> {}
        }
        viewModel.loaded.value = false
    } else {
        when (type) {
            MemberRecordsPageEnum.SINGLEKILLER -> {
                viewModel.medalData.value = book as ArticleAnnotations
                viewModel.loaded.value = false
            }

            MemberRecordsPageEnum.MEDALKILLER -> {
                // A safe cast gives null for any other GameListResponse subtype, which sends it to
                // the branch below.
                val notes = book as? GameListWithNotes
                if (notes != null) {
                    viewModel.noteData.value = notes
                    viewModel.loaded.value = false
                } else {
                    // Falls back to the failure handling when the data has an unexpected type
                    viewModel.handleGameList(true, null, type)
                }
            }

            else -> {}
        }
    }
}
