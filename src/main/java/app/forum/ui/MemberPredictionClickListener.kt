/*
 * Mode 0 logs a retry event, posts true to the view model's loaded flag and reloads records for
 * the fragment's userId and fromPage. Any other mode logs a web event and opens the member's web
 * page keyed by userId.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator

class MemberPredictionClickListener(
    val fragment: MemberPredictionFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "click_loadingFailed_retry")
                val viewModel = fragment.memberViewModel
                viewModel.loaded.postValue(true)
                viewModel.loadRecords(
                    fragment.userId,
                    fragment.fromPage
                )
            }
            else -> {
                AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "gotoWeb")
                WebNavigator.getInstance().openUrl("https://www.community.example/visit_member.php?visit=" + fragment.userId)
            }
        }
    }
}
