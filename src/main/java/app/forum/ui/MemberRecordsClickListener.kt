/*
 * Handles clicks on a MemberRecordsFragment2 by mode. Mode 0 retries a failed load, and mode 1
 * opens the member's record web page for the current page and the view model's sportId. Every
 * other mode sets the fragment's refreshEnabled flag.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator

class MemberRecordsClickListener(
    val fragment: MemberRecordsFragment2,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val page = fragment.page
                AppServiceHub.getInstance().postDelayedCallback(
                    "visitMember_records",
                    "click_loadFailure_retry_" + AppServiceHub.pageTabName(page)
                )
                val viewModel = fragment.memberViewModel
                viewModel.loaded.postValue(true)
                // The retry picks its loader by the page enum's ordinal: 1 reloads the selected
                // period, and 2 and 3 reload that page. Any other ordinal only logs the event and
                // posts the loaded flag.
                when (fragment.page.ordinal) {
                    1 -> viewModel.loadPeriod(
                        fragment.userId,
                        fragment.selectedPeriod
                    )
                    2, 3 -> viewModel.loadPage(
                        fragment.userId,
                        fragment.page
                    )
                }
            }
            1 -> {
                AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "gotoWeb")
                val s = "https://www.community.example/member/" + fragment.userId + "/record/" +
                        AppServiceHub.pageQualificationName(fragment.page) +
                        "?allianceid=" +
                        fragment.memberViewModel.sportId
                WebNavigator.getInstance().openUrl(s)
            }
            2 -> {
                fragment.refreshEnabled = true
            }
            else -> {
                fragment.refreshEnabled = true
            }
        }
    }
}
