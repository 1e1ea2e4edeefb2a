/*
 * Decides where the post button on the article screen leads. A user who is not logged in goes to
 * login, and one whose stored isPhoneAuthed flag is false goes to phone verification. Anyone else
 * goes to the post-article screen, which receives the subject, the selected tab and the keyword.
 */
package app.async

import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import app.bridge.WebNavigator
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.PhoneAuthActivity
import tw.com.ixritix.forum.activity.PostArticleActivity

/**
 * 發文按鈕點擊邏輯：
 *  - 未登入 → 開啟登入頁面
 *  - 未驗證手機 → 開啟簡訊驗證頁
 *  - 通過檢查 → 開啟發文頁（PostArticleActivity）
 */
class RefreshCoroutine(private val activity: ArticleDetailActivity) {

	fun refresh() {
		val webNavigator = WebNavigator.getInstance()
		if (!webNavigator.isLoggedIn()) {
			activity.startLogin("main")
		} else {
			val prefs = TaggedHolder.getInstance().preferences as SharedPreferences
			// A missing flag reads as false, so a user with no stored value is sent to
			// verification.
			if (!prefs.getBoolean("isPhoneAuthed", false)) {
				val bundle = Bundle()
				bundle.putInt("activityFrom", 1007)
				bundle.putString("target", "main")
				val intent = Intent(activity, PhoneAuthActivity::class.java)
				intent.putExtras(bundle)
				activity.startActivityForResult(intent, 1006)
			} else {
				val intent = Intent().apply {
					putExtra("subjectid", activity.subjectId)
					putExtra("allianceid", activity.articleDetailViewModel.selectedTab)
					putExtra("title", activity.articleDetailViewModel.keyword)
					putExtra("from", 111100003)
					setClass(activity, PostArticleActivity::class.java)
				}
				// The request code comes back with the result to the activity's onActivityResult;
				// the transition slides the new screen up from the bottom.
				activity.startActivityForResult(intent, 2002)
				activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
			}
		}
	}
}
