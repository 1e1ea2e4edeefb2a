/*
 * Publishes the rank menu response to totalCount, then sets the view model's loaded flag to false.
 */
package app.forum

import tw.com.ixritix.forum.gson.RankMenuResponse

class ApplyReplyLambda(
    private val viewModel: MemberViewModel,
    private val reply: RankMenuResponse
) {
    operator fun invoke() {
        viewModel.totalCount.postValue(reply)
        viewModel.loaded.postValue(false)
    }
}
