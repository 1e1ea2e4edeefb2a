/*
 * Publishes the statistics response to sportStats, then sets the view model's loaded flag to
 * false.
 */
package app.forum

import tw.com.ixritix.forum.gson.StatisticsResponse

class ApplyCommentLambda(
    private val viewModel: MemberViewModel,
    private val comment: StatisticsResponse
) {
    operator fun invoke() {
        viewModel.sportStats.postValue(comment)
        viewModel.loaded.postValue(false)
    }
}
