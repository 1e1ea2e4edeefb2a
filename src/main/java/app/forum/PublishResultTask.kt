/*
 * Publishes the fetched KillerRankResponse to footerNote, then sets loaded to false.
 */
package app.forum

import tw.com.ixritix.forum.gson.KillerRankResponse

class PublishResultTask(
    private val viewModel: MemberViewModel,
    private val item: KillerRankResponse,
) {
    suspend fun run() {
        viewModel.footerNote.value = item
        viewModel.loaded.value = false
    }
}
