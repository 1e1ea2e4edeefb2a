package app.forum

import tw.com.ixritix.forum.gson.TotalCount

class ApplyReplyLambda(
    private val viewModel: MemberViewModel,
    private val reply: TotalCount
) {
    operator fun invoke() {
        viewModel.totalCount.postValue(reply)
        viewModel.loaded.postValue(false)
    }
}
