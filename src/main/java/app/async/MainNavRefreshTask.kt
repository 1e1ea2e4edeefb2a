package app.async

import android.widget.RelativeLayout
import util.ViewUtils
import tw.com.ixritix.forum.activity.MainActivity

/**
 * 設定左側 Navigation Drawer 的 layout 顯示（已登入 / 未登入 / 會員專區）。
 */
class MainNavRefreshTask(private val activity: MainActivity) {

	fun refresh() {
		try {
			val nav = activity.bindingNav
			// Logged out: the nickname is cleared, the logged-in and member layouts are hidden.
			nav.nicknameText.text = ""
			(nav.rlHasLoginNav as RelativeLayout).let(ViewUtils::hide)
			(nav.rlNotLoginNav as RelativeLayout).let(ViewUtils::show)

			(nav.rlMemberNav as RelativeLayout).let(ViewUtils::hide)
		} catch (e: Exception) {
			// The error is only printed, so the drawer may be left partly updated.
			System.out.print(e.message)
		}
	}
}
