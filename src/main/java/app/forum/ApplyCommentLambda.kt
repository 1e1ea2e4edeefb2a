package app.forum

import tw.com.ixritix.forum.gson.SportStat

class ApplyCommentLambda(
    private val viewModel: MemberViewModel,
    private val comment: SportStat
) {
    operator fun invoke() {
        viewModel.sportStats.k(comment)
        viewModel.loaded.k(false)
    }
}
