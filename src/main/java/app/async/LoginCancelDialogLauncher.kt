/*
 * Shows an info dialog whose text follows the login pager's page: cancel login on page 0, cancel
 * registration on 1, cancel operation otherwise.
 */
package app.async

import forum.dialog.InfoDialog
import tw.com.ixritix.forum.MyNoneSwipeViewPager
import tw.com.ixritix.forum.activity.LoginActivity

fun showLoginCancelDialog(activity: LoginActivity) {
    val pagerPosition = activity.bindingMain.viewpagerLogin.currentItem

    val pageName = when (pagerPosition) {
        0 -> "取消登入"
        1 -> "取消註冊"
        else -> "取消操作"
    }

    InfoDialog(
        activity, pageName
    ).show()
}
