/*
 * Routes a click from one of four list kinds to its handler, chosen by the integer type given at
 * construction. The three Any fields are cast differently in each branch, so whoever builds this
 * listener must pass the holder, owner and extra types that branch expects, or the cast throws
 * ClassCastException. Notification clicks load the subject, update the badge and remove the row.
 * Article and page-number clicks launch coroutines in a lifecycle scope. Discussion clicks open
 * ArticleDetailActivity and move the highlight to the clicked row.
 */
package app.forum.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.bridge.AppServiceHub
import app.social.login.AppUtils
import app.forum.ui.MemberFragment3
import app.forum.ui.NotificationFragment
import app.forum.data.MemberPost
import app.forum.model.DialogType
import app.forum.model.ForumPage
import model.NotificationType
import app.async.ArticlePageSelectCoroutine
import app.article.detail.ArticleClickLambda
import app.article.detail.ArticleListAdapter
import app.article.detail.DiscussionAdapter
import app.article.detail.DiscussionViewHolder
import app.article.detail.BindingViewHolder
import app.article.detail.PageNumberAdapter
import app.article.detail.PagerNumberViewHolder
import model.ArticleItem
import app.util.TextViewUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.NotificationActivity
import tw.com.ixritix.forum.gson.PostDetail
import tw.com.ixritix.forum.gson.PostListResponse

/**
 * Type 0 expects notification holders and a TextView, 1 an article list adapter, binding holder
 * and item, 2 a discussion holder, adapter and post, and any other value a page-number holder,
 * adapter and TextView.
 */
class ItemClickListener(
    @JvmField val holder: Any,
    @JvmField val owner: Any,
    @JvmField val extra: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Notification item click
                val binding = holder as NotificationViewHolder
                val holderParent = owner as NotificationViewHolder
                val payload = extra as TextView

                // Read once, so the same position drives both the item lookup and removeItem at
                // the end.
                val clickedPosition = binding.bindingAdapterPosition
                val mAdapter = holderParent.adapter
                val listener = mAdapter.deleteHandler
                val mFragment = listener!!.payload as NotificationFragment

                try {
                    val originalSize = mFragment.listAdapter!!.data.size
                    // Position 0 loads nothing, and any other position reads notificationItems at
                    // position minus one, so adapter row 3 reads index 2.
                    if (clickedPosition != 0) {
                        val notificationItem = mFragment.notificationItems[clickedPosition - 1]
                        if (notificationItem != null) {
                            mFragment.notificationViewModel!!.loadSubjectDetail(notificationItem.subjectId)
                            // The badge drops only for unread items, so clicking an already read
                            // notification leaves the count as it is.
                            if (!notificationItem.isRead) {
                                (mFragment.activity as NotificationActivity?)!!
                                    .decrementBadge(NotificationType.REPLY)
                            }
                        }
                        // The size was taken before removeItem, so a size of 1 means this click
                        // empties the list and the empty state is shown.
                        if (originalSize == 1) {
                            mFragment.showEmptyState()
                        }
                        AppServiceHub.getInstance()
                            .postDelayedCallback(
                                "clickMessageBox",
                                "cancelReplyNotification"
                            )
                    }
                } catch (e: Exception) {
                    // Failures in this block are printed and swallowed, so the row is still
                    // removed below.
                    e.printStackTrace()
                }

                // Runs for every click, including position 0 and clicks whose lookup threw.
                mAdapter.removeItem(clickedPosition)
            }

            1 -> {
                // Article list item click
                val parentAdapter = holder as ArticleListAdapter
                // The androidx lifecycleScope ties the launched block to the adapter's lifecycle,
                // so it is cancelled when that lifecycle is destroyed.
                val lifecycleOwner = parentAdapter.lifecycleScope
                val bindingOwner = owner as BindingViewHolder
                val gson = extra as ArticleItem
                lifecycleOwner.launch(
                    block = ArticleClickLambda(gson, null, bindingOwner, parentAdapter)
                )
            }

            2 -> {
                // Member discussion item click
                val discussionViewHolder = holder as DiscussionViewHolder
                val discussionAdapter = owner as DiscussionAdapter
                val memberPost = extra as MemberPost
                val position = discussionViewHolder.bindingAdapterPosition
                val clickListener = discussionAdapter.mOnItemClickListener

                val memberFragment = clickListener.c as MemberFragment3
                val postListResponse = clickListener.d as PostListResponse?

                val realPosition =
                    if (memberFragment.pageType == ForumPage.POST) position - 1 else position

                // On the POST page the list is offset by one against adapter positions, so
                // position 4 reads list[3]. On other pages the position is used as it is.
                val postDetail = postListResponse!!.data.list[realPosition] as PostDetail?

                // Record click
                val uiPageType = memberFragment.pageType
                val subjectId = postDetail!!.subjectId

                // The event name is built from the profile tab key of the current page and the
                // subject id, as "readArticle_tab" + key + "_" + subjectId.
                AppServiceHub.getInstance().postDelayedCallback(
                    "visitMember_forum",
                    "readArticle_tab" + AppUtils.getProfileTabKey(uiPageType) + "_" + subjectId
                )

                memberFragment.memberViewModel.loadUser(postDetail.subjectId)

                val intent = Intent()
                intent.putExtra("subjectid", postDetail.subjectId)
                intent.putExtra("title", postDetail.subjectName)
                intent.putExtra("replyCount", postDetail.replyCount)
                intent.putExtra("allianceid", postDetail.allianceId)
                intent.putExtra("gametype", postDetail.allianceName)
                // The when must cover every ForumPage constant to compile as an expression, so
                // adding a page needs a matching DialogType branch here.
                val from: Enum<*> = when (memberFragment.pageType) {
                    ForumPage.OVERVIEW -> DialogType.MEMBER_DISCUSSION_PAGE_OVERVIEW
                    ForumPage.POST -> DialogType.MEMBER_DISCUSSION_PAGE_POST
                    ForumPage.REPLY -> DialogType.MEMBER_DISCUSSION_PAGE_REPLY
                    ForumPage.THANKS -> DialogType.MEMBER_DISCUSSION_PAGE_THANKS
                }
                from as DialogType
                // The DialogType is passed as its name string, not as the enum.
                intent.putExtra("from", from.name)
                intent.setClass(memberFragment.activity!!, ArticleDetailActivity::class.java)
                memberFragment.startActivityForResultCompat(intent)
                // The slide transition is set right after the activity is started, so it applies
                // to that transition.
                memberFragment.activity!!
                    .overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)

                // Move the highlight to the clicked item
                discussionAdapter.items[discussionAdapter.selectedIndex].isNowClicked = false
                // The previously highlighted holder is cleared before the new one is recorded, so
                // only one row stays highlighted.
                val mCurrentSelected = discussionAdapter.highlighted

                if (mCurrentSelected != null) {
                    discussionAdapter.setItemHighlighted(mCurrentSelected, false)
                }

                memberPost.setNowClicked(true)
                memberPost.setRead(true)

                // The holder and index are stored so the next click can clear this highlight and
                // this item's clicked flag.
                discussionAdapter.highlighted = discussionViewHolder
                discussionAdapter.selectedIndex = position
                discussionAdapter.setItemHighlighted(discussionViewHolder, true)
                val viewBinding = discussionViewHolder.binding

                if (viewBinding != null) {
                    // Only the clicked row's footer is disabled. A null binding skips this step.
                    TextViewUtils.setEnabled(viewBinding.footerRoot, false)
                }
            }

            else -> {
                // Page number click
                val pagerViewHolder = holder as PagerNumberViewHolder
                val pageNumberAdapter = owner as PageNumberAdapter
                val tvData = extra as TextView
                val position = pagerViewHolder.bindingAdapterPosition
                val pageClickListener = pageNumberAdapter.mOnPageClickListener

                val activity = pageClickListener.activity as ArticleDetailActivity

                activity.lifecycleScope.launch(
                    block = ArticlePageSelectCoroutine(position, null, activity)
                )

                // The page is selected right after the launch, without waiting for the coroutine
                // to finish.
                pageNumberAdapter.selectPage(position)
            }
        }
    }
}
