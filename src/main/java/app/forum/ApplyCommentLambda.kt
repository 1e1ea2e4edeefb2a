package app.forum

import tw.com.ixritix.forum.gson.SportStat

class ApplyCommentLambda(
    private val viewModel: MemberViewModel,
    private val comment: SportStat
) {
    operator fun invoke() {
        viewModel.sportStats.postValue(comment)
        viewModel.loaded.postValue(false)
    }
}
