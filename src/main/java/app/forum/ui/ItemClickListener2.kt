/*
 * A single click listener in which the integer action picks one of several handlers, while state
 * and holder carry that handler's inputs and are cast to the types the branch expects. The
 * branches do the following: record a tab click; open alliance picker dialogs for member
 * predictions or member records; hand the click to LoginButton.f; open a notification's article
 * and move the row highlight; deliver an alliance or board choice from a dialog list; show a
 * post's delete reason; load more search results; or select an alliance tab. If the action does
 * not match its arguments, the click fails with a ClassCastException or a NullPointerException.
 */
package app.forum.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.material.tabs.TabLayout
import com.linecorp.linesdk.widget.LoginButton
import app.article.detail.AllianceDialogAdapter
import app.article.detail.AllianceTabAdapter
import app.article.detail.AllianceTabHolder
import app.article.detail.AllianceViewHolder
import app.article.detail.DiscussionViewHolder
import app.article.detail.PlayerSearchAdapter
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.ixritix.dispatch.Dispatcher
import app.forum.PlayerSearchViewModel
import app.forum.adapter.NotificationViewHolder
import app.forum.data.Alliance
import app.forum.data.AllianceList
import app.forum.data.PlayerSearch
import app.forum.model.ForumPage
import model.NotificationType
import search.SearchSection
import notification.NotificationClickHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.activity.NotificationActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment
import tw.com.ixritix.forum.gson.PostDetail
import tw.com.ixritix.forum.gson.PostListResponse
import app.util.TextViewUtils

class ItemClickListener2(
    val action: Int,
    val state: Any?,
    val holder: Any?,
) : View.OnClickListener {

    /**
     * This secondary constructor builds action 1. It puts the fragment in state and the alliance
     * list in holder, which is the reverse of its parameter order.
     */
    constructor(a: AllianceList?, b: MemberPredictionFragment?) : this(1, b, a)

    override fun onClick(view: View?) {
        when (action) {
            // Marks the fragment as loaded and reports the tab position. For example, tab 2 passes
            // click_datePicker_2 under visitMember_prediction to postDelayedCallback.
            0 -> {
                val memberPredictionFragment = state as MemberPredictionFragment
                memberPredictionFragment.hasLoaded = true
                val position = (holder as TabLayout.Tab).position
                val finalPosition = position
                AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "click_datePicker_$finalPosition")
            }
            1 -> {
                // The holder may be null, but list!! throws if no alliance list was supplied.
                val list = holder as AllianceList?
                val memberPredictionFragment2 = state as MemberPredictionFragment
                val memberAllianceDialogFragment2 = MemberAllianceDialogFragment(
                    list!!,
                    Dispatcher(17, memberPredictionFragment2),
                )
                // The dialog is shown on the host's fragment manager, so the fragment must be
                // attached to a MemberActivity or the cast throws.
                memberAllianceDialogFragment2.show(
                    (memberPredictionFragment2.activity as MemberActivity).supportFragmentManager,
                    "member_prediction_alliance_dialog_fragment",
                )
            }
            2 -> {
                // State is a Ref.ObjectRef, so the dialog receives whatever alliance list the ref
                // holds when the click happens, not when the listener was created.
                val objectRef = state as Ref.ObjectRef<*>
                val memberRecordsFragment = holder as MemberRecordsFragment2
                val memberAllianceDialogFragment = MemberAllianceDialogFragment(
                    objectRef.element as AllianceList?,
                    app.wrapper.TaggedHolder(19, memberRecordsFragment),
                )
                memberAllianceDialogFragment.show(
                    (memberRecordsFragment.activity as MemberActivity).supportFragmentManager,
                    "member_records_alliance_dialog_fragment",
                )
            }
            // The button, its wrapped listener and the clicked view are passed unchanged to
            // LoginButton.f.
            3 -> LoginButton.f(state as LoginButton?, holder as View.OnClickListener?, view)
            4 -> {
                val notificationViewHolder = state as NotificationViewHolder
                val ownerViewHolder = holder as NotificationViewHolder
                // Adapter position 0 is skipped below, and list rows map to items one slot lower.
                // For example, position 3 reads items[2].
                val adapterPosition = notificationViewHolder.bindingAdapterPosition
                val notificationAdapter = ownerViewHolder.adapter
                val dispatcher = notificationAdapter.clickListener
                // c holds the notification fragment, d the notification type
                val notificationFragment = dispatcher!!.c as NotificationFragment
                // isReply stays true unless hasMoreBefore is set, and it picks the page name sent
                // as the from extra.
                var isReply = true
                if (adapterPosition != 0) {
                    // Any failure in this block, such as an index out of range, a failed cast or a
                    // null activity, is only printed, and the highlight code after it still runs.
                    try {
                        val item = notificationFragment.items[adapterPosition - 1]
                        val wasRead: Boolean = item.isRead
                        val notificationType = dispatcher.d as NotificationType
                        // The badge is decremented only while the item is still unread. Because
                        // isRead is set true further down, clicking the same row again does not
                        // decrement it a second time.
                        if (!wasRead) {
                            val notificationView = notificationFragment.notificationView
                            (notificationView!! as NotificationActivity).decrementBadge(notificationType)
                        }
                        NotificationClickHelper.handleClick(notificationType, item!!)
                        val isTracing = notificationFragment.hasMoreBefore
                        val subjectId = item.subjectid
                        // This must run before isRead is set below; otherwise the unread check
                        // would always be false and markSubjectRead would never be called.
                        if (isTracing && !item.isRead) {
                            val notificationViewModel2 = notificationFragment.accountViewModel
                            notificationViewModel2!!.forumRepository.markSubjectRead(subjectId)
                        }
                        item.isRead = true

                        val notificationViewModel = notificationFragment.notificationViewModel!!
                        // markRead runs on Dispatchers.Default in the view model's scope, so it
                        // does not block the click and stops with the view model.
                        notificationViewModel.viewModelScope.launch(Dispatchers.Default) {
                            notificationViewModel.markRead(subjectId)
                        }
                        if (notificationFragment.hasMoreBefore) {
                            isReply = false
                        }
                        // For example, hasMoreBefore true gives NOTIFICATION_PAGE_TRACING and
                        // false gives NOTIFICATION_PAGE_REPLY.
                        val s: String = if (isReply) "NOTIFICATION_PAGE_REPLY" else "NOTIFICATION_PAGE_TRACING"
                        val intent = Intent()
                        intent.putExtra("subjectid", subjectId)
                        intent.putExtra("title", item.title)
                        intent.putExtra("replyCount", item.replyCount)
                        intent.putExtra("allianceid", item.allianceId)
                        intent.putExtra("from", s)

                        val fragmentActivity = notificationFragment.activity
                        // activity!! throws when the fragment is detached, and the catch below
                        // absorbs that.
                        intent.setClass(fragmentActivity!!, ArticleDetailActivity::class.java)
                        notificationFragment.startActivity(intent)

                        val currentActivity = notificationFragment.activity
                        // The activity is read again and null-checked, because it may have changed
                        // after startActivity.
                        if (currentActivity != null) {
                            currentActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The highlight moves from the previously clicked holder, whose background is
                // cleared, to this one. This happens even for position 0 or when opening the
                // article failed.
                val viewHolder = notificationAdapter.notificationHolder
                if (viewHolder != null) {
                    viewHolder.binding!!.root.setBackgroundResource(0)
                }
                // The adapter keeps exactly one highlighted holder; it is replaced on every click.
                notificationAdapter.notificationHolder = notificationViewHolder
                val timeView = notificationViewHolder.binding!!.timeView
                // The clicked row's time and title are restyled with weight 300, and the title
                // uses the owner's normal text colour.
                TextViewUtils.setWeight(timeView!!, 300)
                val titleView = notificationViewHolder.binding!!.titleView
                titleView.setTextColor(ownerViewHolder.textNormalColor)
                TextViewUtils.setWeight(titleView!!, 300)
                val itemNotificationListViewBinding = notificationViewHolder.binding
                if (itemNotificationListViewBinding != null) {
                    val root = itemNotificationListViewBinding.root
                    if (root != null) {
                        val resources = ownerViewHolder.context!!.resources
                        // The clicked-row background colour is applied last, after the earlier
                        // background was cleared.
                        root.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.article_list_article_clicked_bg, null))
                    }
                }
            }
            5 -> {
                val allianceDialogAdapter = state as AllianceDialogAdapter
                val allianceViewHolder = holder as AllianceViewHolder
                val onDialogItemListener = allianceDialogAdapter.mOnItemClickListener
                // The view must not be null, even though it is not used afterwards.
                view!!
                val bindingAdapterPosition = allianceViewHolder.bindingAdapterPosition
                // kind 16 is the board chooser, every other kind the member alliance dialog
                if (onDialogItemListener.kind == 16) {
                    // The chosen board's id goes to the callback and is also stored under
                    // current_allianceid_boardChoose. All four sport adapters are then refreshed
                    // before the dialog closes.
                    val alliance = onDialogItemListener.items[bindingAdapterPosition] as Alliance
                    val allianceId = alliance.allianceId
                    val boardChooseDialogFragment = onDialogItemListener.source as BoardChooseDialogFragment
                    val onBoardSelectedListener = boardChooseDialogFragment.callback
                    onBoardSelectedListener!!.onBoardSelected(allianceId)
                    TaggedHolder.getInstance().putPref(allianceId, "current_allianceid_boardChoose")
                    boardChooseDialogFragment.baseballAdapter?.notifyDataSetChanged()
                    boardChooseDialogFragment.basketballAdapter?.notifyDataSetChanged()
                    boardChooseDialogFragment.otherBallAdapter?.notifyDataSetChanged()
                    boardChooseDialogFragment.unGroupAdapter?.notifyDataSetChanged()
                    boardChooseDialogFragment.dismiss()
                } else {
                    // The member dialog passes the whole Alliance, stores no preference and
                    // refreshes three adapters, with no ungrouped one.
                    val alliance = onDialogItemListener.items[bindingAdapterPosition] as Alliance
                    val memberAllianceDialogFragment = onDialogItemListener.source as MemberAllianceDialogFragment
                    val onAllianceSelectedListener = memberAllianceDialogFragment.callback
                    onAllianceSelectedListener!!.onAllianceSelected(alliance)
                    memberAllianceDialogFragment.baseballAdapter?.notifyDataSetChanged()
                    memberAllianceDialogFragment.basketballAdapter?.notifyDataSetChanged()
                    memberAllianceDialogFragment.otherBallAdapter?.notifyDataSetChanged()
                    memberAllianceDialogFragment.dismiss()
                }
            }
            6 -> {
                val clickTarget = state as h3_2
                val discussionViewHolder = holder as DiscussionViewHolder
                val position = discussionViewHolder.bindingAdapterPosition
                val memberDiscussionFragment3 = clickTarget.c as MemberDiscussionFragment3
                // the post page shows a header row before the list items
                val index: Int = if (memberDiscussionFragment3.pageType == ForumPage.POST) position - 1 else position
                val discussionListData = clickTarget.d as PostListResponse
                val postDetail = discussionListData.data.posts[index] as PostDetail
                val subject = postDetail.subject
                val deleteReason = postDetail.deleteReason
                val deleteReasonDialogFragment = DeleteReasonDialogFragment()
                val bundle = Bundle()
                bundle.putString("subject", subject)
                // deleteReason is stored as a Serializable, so its type must implement
                // Serializable or putSerializable will not accept it.
                bundle.putSerializable("deleteReason", deleteReason)
                deleteReasonDialogFragment.arguments = bundle
                // The dialog uses the parent fragment manager of the discussion fragment, not its
                // child manager.
                deleteReasonDialogFragment.show(memberDiscussionFragment3.parentFragmentManager, "MemberPostDeleteReasonDialogFragment")
            }
            7 -> {
                val playerSearchAdapter = state as PlayerSearchAdapter
                val playerSearch = holder as PlayerSearch
                val listener = playerSearchAdapter.mOnItemClickListener
                val section = playerSearch.section
                // The event name includes the section's key, so each section reports its own
                // load-more click.
                AppServiceHub.getInstance().postDelayedCallback("userSearch", "click_loadMore_" + SearchSection.getSearchSectionKey(section))
                val playerSearchActivity = listener.payload as PlayerSearchActivity
                val playerSearchViewModel: PlayerSearchViewModel = playerSearchActivity.playerSearchViewModel
                // The next page is the stored value for the section key plus one. A section with
                // no entry defaults to 1, so it requests page 2.
                playerSearchActivity.loadPlayers(section, (playerSearchViewModel.hotUsers.get(section.key) ?: 1) + 1, playerSearchActivity.pendingKeyword)
            }
            else -> {
                // Any action outside 0 to 7 lands here, so state must be an AllianceTabAdapter and
                // holder an AllianceTabHolder.
                val allianceTabAdapter = state as AllianceTabAdapter
                val allianceTabHolder = holder as AllianceTabHolder
                val onItemClickListener = allianceTabAdapter.mOnItemClickListener
                view!!
                val position = allianceTabHolder.bindingAdapterPosition
                val allianceTabSelector = onItemClickListener
                val listener = allianceTabSelector.listener
                // The position indexes allianceList directly, with no header offset.
                val alliance = allianceTabSelector.allianceList.allianceList[position]
                listener.onAllianceSelected(alliance as Alliance)
            }
        }
    }
}
