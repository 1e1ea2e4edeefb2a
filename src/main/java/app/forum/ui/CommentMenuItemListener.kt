package app.forum.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import article.ArticleData
import tw.com.ixritix.forum.R

/**
 * The comment menu of a floor (ArticleDetailFragment.showCommentMenu): report the floor, block its
 * author, or (on a blocked floor) unblock them.
 */
class CommentMenuItemListener(
    val isOwner: Boolean,
    val fragment: ArticleDetailFragment,
    val articleData: ArticleData
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_article_detail_report ->
                fragment.articleDetailViewModel.reportArticle(articleData.articleId!!, "")
            R.id.menu_article_detail_block ->
                fragment.showBlockDialog(articleData.userId!!, articleData.nickname ?: "", true)
            R.id.menu_article_detail_unblock ->
                fragment.showBlockDialog(articleData.userId!!, articleData.nickname ?: "", false)
            else -> return false
        }
        return true
    }
}
