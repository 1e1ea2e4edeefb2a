/*
 * Handles a click on one part of an article item, using the clickType fixed at construction to
 * choose between a quoted-article preview dialog, the post page for a quoted reply, a comment
 * popup menu and an avatar action. Each branch gets its fragment or presenter from a listener
 * field on the ArticleDetailAdapter passed as holder. The first two branches call
 * AppServiceHub.postDelayedCallback with a label before doing anything else.
 */
package app.article.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import app.forum.ui.ArticleDetailFragment
import article.ArticleData
import app.forum.ui.ArticleReferenceFragment
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity

/**
 * Only 0, 1 and 2 have their own branch; any other clickType falls through to the avatar branch.
 */
class ArticleClickListener(val holder: ArticleDetailAdapter, val article: ArticleData, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            OPEN_ARTICLE -> {
                val delegate = holder.mOnWatchReferenceClickListener
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "quoteReplyPreview")
                // This branch needs the article to carry a quote; a null quote or a null subjectId
                // on the next lines throws NullPointerException.
                val articleId: String = article.quote!!.articleId

                val subjectId = delegate.fragment.subjectId!!
                val allianceId: Int = delegate.articleDetailList.allianceId

                // The arguments Bundle is attached inside apply, so it is already set when show
                // runs.
                val detailFragment = ArticleReferenceFragment().apply {
                    val args = Bundle()

                    args.putString("KEY_SUBJECTID", subjectId)
                    args.putString("KEY_ARTICLEID", articleId)
                    args.putInt("KEY_ALLIANCEID", allianceId)

                    arguments = args
                }
                // The dialog is shown on the attached activity's supportFragmentManager under the
                // tag "radf", so that activity must be non-null.
                detailFragment.show(delegate.fragment.attachedActivity!!.supportFragmentManager, "radf")
            }

            OPEN_REPLY_MANAGEMENT -> {
                val delegate = holder.mOnReplyWithFloorClickListener
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "quoteReply")
                val isLoggedIn = AppServiceHub.getInstance().isLoggedIn()
                val fragment = delegate.fragment
                // A user who is not logged in is only sent to login; the post page does not open.
                if (!isLoggedIn) {
                    fragment.attachedActivity!!.startLogin("self")
                } else {
                    // 開啟發文頁面並帶入要引用的樓層
                    val intent = Intent()
                    // The numeric "from" extra is passed unchanged to PostArticleActivity along
                    // with the floor, keyword, subject id and article id.
                    intent.putExtra("from", 111100004)
                    intent.putExtra("floor", article.floor)
                    intent.putExtra("title", fragment.articleDetailViewModel.keyword)
                    intent.putExtra("subjectid", fragment.subjectId)
                    intent.putExtra("articleId", article.articleId)
                    intent.setClass(fragment.attachedActivity!!, PostArticleActivity::class.java)
                    // Launching from the fragment with request code 0 sends the result to that
                    // fragment, not to the activity.
                    fragment.startActivityForResult(intent, 0)
                }
            }

            OPEN_COMMENT_MENU -> {
                // The clicked view is the anchor for the menu, so a null v throws here.
                ArticleDetailFragment.showCommentMenu(holder.mOnMoreClickListener.presenter, article, v!!, R.menu.article_detail_popup_menu_block, true)
            }

            else -> { // avatar clicks
                holder.mOnAvatarClickListener.openArticle(article)
            }
        }
    }

    companion object {
        /**
         * These codes are passed to the constructor; the avatar branch has no constant of its own.
         */
        const val OPEN_ARTICLE = 0
        const val OPEN_REPLY_MANAGEMENT = 1
        const val OPEN_COMMENT_MENU = 2
    }
}
