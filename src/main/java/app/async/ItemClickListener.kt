/*
 * Handles clicks for two unrelated uses chosen by type: type 0 removes an uploaded image from the
 * post editor, and any other type opens a member page from player search. Each branch casts data1
 * and data2 to the types it expects, so a wrong pairing throws ClassCastException. In type 0,
 * position is matched against each image's index. In the search branch, position is a list index.
 */
package app.async

import app.article.detail.PlayerSearchAdapter
import android.content.Intent
import android.view.View
import ui.binding.ButtonBarBinding
import app.bridge.AppServiceHub
import search.SearchSection
import app.forum.data.PlayerSearch
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import tw.com.ixritix.forum.activity.PostArticleActivity
import tw.com.ixritix.forum.api.AuthManager
import tw.com.ixritix.forum.gson.PlayerItem
import util.ViewUtils
import app.social.login.AppUtils

class ItemClickListener(
    private val data1: Any?,
    private val data2: Any?,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> { // remove an uploaded image
				val activity = data1 as PostArticleActivity
				val imageBinding = data2 as ButtonBarBinding
				// The progress bar is hidden and the image row collapsed before any data is
				// removed, so the view changes even if a later step throws.
				ViewUtils.hide(activity.bindingMain.numberProgressBar)
				ViewUtils.collapse(imageBinding.root)

				// 從選定的圖片中刪除
				activity.selectedImages!!.find { it.index == position }?.let {
					// Only the first selected image whose index equals position is removed, and
					// selectedImages!! throws if the list is null.
					activity.selectedImages!!.remove(it)
				}

				// 從 ViewModel 的清單中刪除圖片
				val uploadImageDataList = activity.postArticleViewModel.contentSegments
				if (uploadImageDataList.size > 0) {
					// The view model's contentSegments is searched by the same index key, so the
					// image leaves both lists.
					uploadImageDataList.find { it.index == position }?.let {
						uploadImageDataList.remove(it)
					}
				}
				// The second argument carries the editor's pageType, e.g. pageType "Reply" gives
				// "removeImage_ReplyEditor".
				AuthManager.getInstance().setActionLog(
					"clickForumFunction",
					"removeImage_${activity.pageType}Editor"
				)
			}
			else -> { // search member click
				val searchAdapter = data1 as PlayerSearchAdapter
				val player = data2 as PlayerItem
				val listener = searchAdapter.mOnItemClickListener
				// The listener's owner must be a list of PlayerSearch, and position must fall
				// within it or indexing throws.
				val adapter = listener.owner as ArrayList<PlayerSearch>
				val searchSection = adapter[position].section
				val adapterPosition = adapter[position].position
				val userid = player.userid
				AppServiceHub.getInstance()
				// For section key "recent", adapter position 3 and userid "u1", the string is
				// "click_member_recent_3_u1".
				AppServiceHub.getInstance().postDelayedCallback("userSearch", "click_member_" + AppUtils.getSearchSectionKey(searchSection) + "_" + adapterPosition + "_" + userid)
				// Only the search-result and recent-search sections send "search" to
				// MemberActivity; every other section sends an empty string.
				val from = if (adapter[position].section == SearchSection.SEARCHRESULT || adapter[position].section == SearchSection.RECENTSEARCH) "search" else ""
				val intent = Intent()
				intent.putExtra("userid", player.userid)
				intent.putExtra("nickname", player.nickname)
				intent.putExtra("avatar", player.avatar)
				intent.putExtra("allianceid", 0)
				intent.putExtra("fromWhere", from)
				// The listener's payload serves as both the intent's context and the activity that
				// starts it, so it must be a PlayerSearchActivity.
				intent.setClass(listener.payload as PlayerSearchActivity, MemberActivity::class.java)
				(listener.payload as PlayerSearchActivity).startActivity(intent)
			}
		}
	}
}
