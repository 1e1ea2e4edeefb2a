/*
 * Handles a dialog button that blocks or unblocks a user. It copies the stored blocked list from
 * TaggedHolder, adds or removes the user by id, and saves the list back as JSON under
 * "blocked_list". It then asks the fragment's view model to reload the subject page.
 */
package app.forum.ui

import android.content.DialogInterface
import app.bridge.TaggedHolder
import com.google.gson.Gson
import tw.com.ixritix.forum.gson.BlockedUser

/**
 * The target user and the block or unblock choice are fixed at construction, so the dialog acts on
 * the user chosen when it was built.
 */
class BlockUserClickListener(
    articleDetailFragment: ArticleDetailFragment,
    userId: String,
    userName: String,
    blocked: Boolean
) : DialogInterface.OnClickListener {
    val fragment: ArticleDetailFragment = articleDetailFragment
    val userId: String = userId
    val userName: String = userName
    val blocked: Boolean = blocked

    /**
     * Ignores which button was pressed; any click routed here performs the update.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val articleDetailFragment = this.fragment
        val targetUserId = this.userId
        val targetUserName = this.userName
        val articleDetailViewModel = articleDetailFragment.articleDetailViewModel
        // Works on a mutable copy, starting empty when nothing is stored; with stored [A, B],
        // blocking B leaves it unchanged, blocking C gives [A, B, C], and unblocking B gives [A].
        val list: MutableList<BlockedUser> = TaggedHolder.getInstance().getBlockedList()?.blockedList?.toMutableList() ?: emptyList<BlockedUser>().toMutableList()
        if (this.blocked) {
            if (!list.any { blockedUser: BlockedUser -> blockedUser.userId == targetUserId }) {
                list.add(BlockedUser(targetUserId, targetUserName))
            }
        } else {
            list.removeAll { it.userId == targetUserId }
        }

        // Wrap list into expected JSON structure
        val blockedListWrapper = mapOf("blockedList" to list)

        // Convert to JSON
        val jsonPayload = Gson().toJson(blockedListWrapper)
        val taggedHolder = TaggedHolder.getInstance()
        if (jsonPayload.isNotEmpty()) {
            taggedHolder.putPref(jsonPayload, "blocked_list")
        }
        // This runs after the save, using the view model's loadedCount and subjectId.
        articleDetailViewModel.loadSubjectPage(articleDetailViewModel.loadedCount, articleDetailViewModel.subjectId)
    }
}
