/*
 * Renders a list of MemberPost rows in a RecyclerView, where each row's rowType picks one of five
 * layouts. getItemViewType turns the rowType into an int. onCreateViewHolder inflates the matching
 * binding into one field of a DiscussionViewHolder. onBindViewHolder fills that field from the
 * row's own gson data or from the adapter-wide PostListResponse. pageType decides which summary
 * rows get text, whether deleted posts get the struck-through treatment, and whether author
 * avatars show. clickedPosition and cachedHolder are also exposed as selectedIndex and highlighted
 * for the click handlers.
 */
package app.article.detail

import android.app.Activity
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.forum.adapter.ItemClickListener
import app.forum.data.MemberPost
import app.forum.model.ForumPage
import enums.RowType
import app.forum.ui.ItemClickListener2
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.gms.internal.measurement.h3_2
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.PostListResponse
import utils.convertOverviewSummaryText
import util.ViewUtils
import ui.binding.DiscussionFooterBinding
import ui.binding.DiscussionLoadMoreBinding
import ui.binding.DiscussionPostListItemBinding
import ui.binding.EmptyStateBinding
import ui.binding.TotalTracingBinding
import g4.DimensionUtils
import app.util.TextViewUtils

class DiscussionAdapter(mContext: Activity, dataList: ArrayList<Any>, clicked_: Boolean, showTracing_: Boolean, gson: PostListResponse, lifecycleScope: LifecycleCoroutineScope, page: ForumPage) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val activity: Activity

    /**
     * getItemViewType and onBindViewHolder cast every element to MemberPost, so any other element
     * type throws ClassCastException.
     */
    var dataList: ArrayList<Any>

    /**
     * Sets the visibility of the load-more row on each bind.
     */
    var clickedId: Boolean
    private val showTracingTotal: Boolean

    /**
     * Used only when binding a post deleted by someone other than its author. It must be assigned
     * before that happens, or the lateinit access throws.
     */
    lateinit var mOnItemClickListener: h3_2

    /**
     * Backing fields for highlighted and selectedIndex.
     */
    var cachedHolder: DiscussionViewHolder? = null

    var clickedPosition: Int = 0

    private val gson: PostListResponse

    /** The rows (all MemberPost), the clicked row's index and holder, under the click handler's names. */
    @Suppress("UNCHECKED_CAST")
    val items: List<MemberPost>
        get() = dataList as List<MemberPost>
    var selectedIndex: Int
        get() = clickedPosition
        set(value) { clickedPosition = value }
    var highlighted: DiscussionViewHolder?
        get() = cachedHolder
        set(value) { cachedHolder = value }
    private val pageType: ForumPage

    /**
     * Copies the constructor arguments into fields. pageType and showTracingTotal are fixed for
     * the adapter's lifetime.
     */
    init {
        this.activity = mContext
        this.dataList = dataList
        clickedId = clicked_
        this.gson = gson
        pageType = page
        showTracingTotal = showTracing_
    }

    // 1 = footer note, 2 = load more, 3 = empty row, 4 = tracing count, 0 = post item
    override fun getItemViewType(index: Int): Int {
        // A null rowType falls through to 0, so the row is treated as a post item.
        val note = dataList[index] as MemberPost
        val mode: Int? = if (note.rowType != null) {
            when (note.rowType) {
                RowType.NOTE -> {
                    1
                }

                RowType.LOADMORE -> {
                    2
                }

                RowType.EMPTY_ROW -> {
                    3
                }

                RowType.TRACING_COUNT -> {
                    4
                }

                else -> {
                    0
                }
            }
        } else {
            0
        }

        return mode!!.toInt()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Each branch sets only the one binding field that matches its view type. The other lateinit
     * bindings on that holder stay unset, so binding must read only the field matching the row's
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: DiscussionViewHolder? = null

        val inflater = LayoutInflater.from(parent.getContext())
        if (viewType == 1) {
            val binding = DiscussionFooterBinding.inflate(inflater, parent, false)
            viewHolder = DiscussionViewHolder(binding.root)
            viewHolder.bindingFooter = binding
        } else if (viewType == 2) {
            val v: View =
                inflater.inflate(R.layout.discussion_post_loadmore, parent, false)
            val binding = DiscussionLoadMoreBinding.bind(v)
            viewHolder = DiscussionViewHolder(binding.root)
            viewHolder.bindingLoadmore = binding
        } else if (viewType == 3) {
            // The empty-state holder gets no binding field, because its row is never filled in.
            val binding = EmptyStateBinding.inflatePostEmpty(inflater, parent)
            viewHolder = DiscussionViewHolder(binding.root)
        } else if (viewType != 4) {
            val v: View =
                inflater.inflate(R.layout.discussion_post_list_item, parent, false)
            val binding = DiscussionPostListItemBinding.bind(v)
            viewHolder = DiscussionViewHolder(binding.root)
            viewHolder.binding = binding
        } else {
            val v: View =
                inflater.inflate(R.layout.discussion_total_tracing_item, parent, false)
            val binding = TotalTracingBinding.bind(v)
            viewHolder = DiscussionViewHolder(binding.root)
            viewHolder.bindingTotalTracing = binding
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, index: Int) {
        // The same rowType drives getItemViewType, so the holder's set binding matches the branch
        // taken here.
        val cardHolder = holder_ as DiscussionViewHolder
        val datum = this.dataList[index] as MemberPost
        val gsonData = datum.gson
        val mode: RowType = datum.rowType

        if (mode === RowType.NOTE) {
            // The thanks total is set only on the THANKS page. A count of 0 yields an empty
            // string, which clears text left from a recycled view.
            if (this.pageType === ForumPage.THANKS) {
                val number = gson.data?.thanksPostsAmount ?: 0
                val tips: String = if (number == 0) "" else "累積 $number 篇感謝文"
                cardHolder.bindingFooter.thanksText.setText(tips)
            }
            // The annotation is shown on the note row for every page type.
            cardHolder.bindingFooter.annotationText.text = gson.annotation
            return
        } else if (mode === RowType.TRACING_COUNT) {
            // Only the POST page fills the tracing total. It is built from tracingPostUserAmount
            // and showTracingTotal by convertOverviewSummaryText.
            if (this.pageType === ForumPage.POST) {
                val number = gson.data?.tracingPostUserAmount ?: 0
                val tips = convertOverviewSummaryText(activity, number, showTracingTotal)
                cardHolder.bindingTotalTracing.tvTraceCount.text = tips
            }
            return
        } else if (mode === RowType.EMPTY_ROW) {
            return
        } else if (mode === RowType.LOADMORE) {
            val card = cardHolder.itemView
            // The load-more row is shown or hidden through ViewUtils.setVisible according to
            // clickedId, and its button is given a ClickDispatcher tied to this adapter.
            ViewUtils.setVisible(card, clickedId)
            val button = cardHolder.bindingLoadmore.btnLoadmore
            button.setOnClickListener(
                ClickDispatcher(11, this)
            )
            return
        }

        val binding = cardHolder.binding
        // binding is set only for post-item holders, so other holders skip all the code below.
        if (binding != null) {
            binding.tvArticleTime.setText(gsonData.postTime)
            // Every bind resets isNowClicked on the row data.
            datum.isNowClicked = false

            // Deleted posts get the struck-through treatment only on POST and REPLY pages. On
            // other pages they bind like normal posts.
            if (gsonData.isDelete == 1 && (pageType === ForumPage.POST || pageType === ForumPage.REPLY)) {
                val countView = binding.llCount
                val deleteHint = binding.tvDeleteReason
                ViewUtils.hide(countView)
                ViewUtils.show(deleteHint)
                // A post deleted by its own author gets no click action. Setting null also clears
                // a listener left on a recycled view. A post deleted by someone else opens its
                // delete reason through mOnItemClickListener.
                if (gsonData.deleter.userId == gsonData.postUser) {
                    cardHolder.itemView.setOnClickListener(null)
                    deleteHint.text = "已刪除"
                } else {
                    cardHolder.itemView.setOnClickListener(ItemClickListener2(6, this.mOnItemClickListener, cardHolder))
                    deleteHint.text = "刪除原因"
                }

                val alliance = gsonData.allianceName
                val title = gsonData.subject
                // For alliance "A" and subject "T" this gives "[A] T", and the strike-through span
                // covers all 5 characters.
                val allianceTitle = "[$alliance] $title"
                val styledTitle = SpannableString(allianceTitle)
                val strikeThrough = StrikethroughSpan()
                styledTitle.setSpan(strikeThrough, 0, allianceTitle.length, 33)
                val titleView = binding.tvArticleTitle
                titleView.text = styledTitle
                // The color is set explicitly so a read or unread style left on a recycled title
                // does not carry over.
                val color = ResourcesCompat.getColor(activity.getResources(), R.color.normal, null)
                titleView.setTextColor(color)
            } else {
                val countView = binding.llCount
                val deleteHint = binding.tvDeleteReason
                ViewUtils.show(countView)
                ViewUtils.hide(deleteHint)
                val titleView = binding.tvArticleTitle
                titleView.text = gsonData.subject
                // The second argument is true when the row is unread.
                TextViewUtils.setReadStyle(titleView, !datum.isRead)
                // replyText and label are reused in turn for the reply, push and view counters,
                // each put into its own string resource.
                var replyText = gsonData.replyCount.toString()
                var label: String? = activity.getString(R.string.member_discussion_reply, replyText)
                val replyView = binding.tvReply
                replyView.text = label

                replyText = gsonData.pushCount.toString()
                label = activity.getString(R.string.member_discussion_push, replyText)
                val pushView = binding.tvPush
                pushView.text = label

                replyText = gsonData.viewTimes.toString()
                label = activity.getString(R.string.member_discussion_view, replyText)
                val viewView = binding.tvView
                viewView.text = label
                // Only non-deleted rows get this listener. Together with the two branches above,
                // every bind replaces the row's click listener.
                cardHolder.itemView.setOnClickListener(ItemClickListener(cardHolder, this, datum, 2))
            }

            // The author avatar and nickname appear only on REPLY and THANKS pages.
            val showAuthor = if (this.pageType === ForumPage.REPLY || this.pageType === ForumPage.THANKS) true else false
            val imageView = binding.imageviewAuthor
            val nameView = binding.tvAuthorName
            if (showAuthor) {
                // An empty avatar URL skips the request and shows preset_photo. Load failures fall back to preset_photo,
                // and exceptions thrown while building or enqueuing are swallowed.
                if (gsonData.postUserAvatar.length > 0) {
                    try {
                        val context = imageView.getContext()
                        val request = ImageRequest.Builder(context).run {
                            data(gsonData.postUserAvatar)
                            placeholder(R.drawable.preset_photo)
                            error(R.drawable.preset_photo)
                            size(DimensionUtils.dpToPx(20))
                            transformations(CircleCropTransformation())
                            target(imageView)
                            build()
                        }
                        Coil.imageLoader(MainApplication.getContext()!!).enqueue(request)
                    } catch (e: Exception) {
                        e.message
                    }
                } else {
                    imageView.setImageResource(R.drawable.preset_photo)
                }

                nameView.text = gsonData.postUserNickname
            } else {
                // Without an author, both author views are hidden and the time's left margin is
                // set to 0. requestLayout applies the changed margin.
                ViewUtils.hide(imageView)
                ViewUtils.hide(nameView)
                val timeView = binding.tvArticleTime
                val lp = timeView.getLayoutParams() as ViewGroup.MarginLayoutParams
                lp.leftMargin = 0
                timeView.requestLayout()
            }
        }
    }

    /**
     * Works only on post-item holders whose rowContent exists; other holders are left unchanged.
     * Enabling sets the clicked background color, and disabling removes the background through
     * resource 0.
     */
    fun setItemHighlighted(holder: DiscussionViewHolder, enabled: Boolean) {
        val binding = holder.binding
        if (binding != null) {
            val root: View? = binding.rowContent
            if (root != null) {
                if (enabled) {
                    val color = ResourcesCompat.getColor(activity.getResources(), R.color.article_list_article_clicked_bg, null)
                    root.setBackgroundColor(color)
                } else {
                    root.setBackgroundResource(0)
                }
            }
        }
    }
}
