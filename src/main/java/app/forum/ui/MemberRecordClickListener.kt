/*
 * Handles the member records page's two click actions. Type 0 retries loading the user, logs the
 * retry with the overview tab's name and posts true to the loaded flag. Any other type logs a web
 * visit and opens the member's record overview URL through WebNavigator.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import de.MemberRecordsPageEnum
import va.StringUtils

class MemberRecordClickListener(
    val memberFragment: MemberRecordsFragment,
    val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                memberFragment.memberViewModel.loadUser(memberFragment.userId)
                val tracker = AppServiceHub.getInstance()
                val plainTabName = AppServiceHub.pageTabName(MemberRecordsPageEnum.OVERVIEW)
                tracker.postDelayedCallback("visitMember_records", "click_loadFailure_retry_".plus(plainTabName))
                memberFragment.memberViewModel.loaded.postValue(true)
            }
            else -> {
                AppServiceHub.getInstance().postDelayedCallback("visitMember_records", "gotoWeb")
                val s = StringUtils.concat(StringBuilder("https://www.forum.example/member/"), memberFragment.userId, "/record/overview")
                WebNavigator.getInstance().openUrl(s)
            }
        }
    }
}
