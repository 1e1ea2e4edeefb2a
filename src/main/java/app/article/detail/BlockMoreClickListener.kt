/*
 * Click handler that opens the comment popup with the unblock menu for the adapter's article at
 * the position fixed at construction.
 */
package app.article.detail

import android.view.View
import app.forum.ui.ArticleDetailFragment
import tw.com.ixritix.forum.R

class BlockMoreClickListener(val adapter: ArticleDetailAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws NullPointerException when onClick gets a null view.
        ArticleDetailFragment.showCommentMenu(this.adapter.mOnBlockListMoreClickListener.fragment, this.adapter.articleData.getArticle(this.position), view!!, R.menu.article_detail_popup_menu_unblock, false)
    }
}
