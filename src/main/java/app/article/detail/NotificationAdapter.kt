/*
 * Feeds a RecyclerView with notification rows, framed by a leading switch row and an optional
 * trailing row. Position 0 is the switch row for the tracing and reply types. Positions 1 through
 * mData.size show mData items shifted by one, and when hasFooter is set the last position shows
 * headerView. onCreateViewHolder builds a binding for each view type, onBindViewHolder fills it
 * from a NotificationItem, and refreshSwitchIcon reads the system channel state to draw the
 * switch. The switch row's tap opens the system channel settings through
 * ChannelSettingsClickListener, and submit, refreshItems, refresh and removeItem replace, redraw
 * or remove rows.
 */
package app.article.detail

import android.app.NotificationManager
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ArticleFooterBinding
import ui.binding.ItemNotificationBinding
import ui.binding.SwitchBinding
import com.google.android.gms.internal.measurement.h3_2
import d1.ServiceLocator
import model.NotificationType
import app.ixritix.dispatch.Dispatcher
import f1.DrawableResources
import app.forum.ui.ItemClickListener2
import g4.DimensionUtils
import app.util.TextViewUtils
import util.ViewFinder
import notification.NotificationItem
import app.bridge.TaggedHolder
import java.util.concurrent.CopyOnWriteArrayList
import app.notification.isChannelEnabled
import util.ViewUtils
import app.forum.adapter.ItemClickListener
import app.forum.adapter.NotificationViewHolder
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import w2.BaseBinding
import x3.ImageRequestBuilder

/**
 * hasFooter is a var so the trailing row can be toggled, but RecyclerView only sees the new count
 * after a notify call such as refresh.
 */
class NotificationAdapter(
    val mContext: Context,
    var mData: CopyOnWriteArrayList<NotificationItem>,
    val mNotificationType: NotificationType,
    val headerView: ArticleFooterBinding?,
    var hasFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only its presence matters here: when it is non-null, onBindViewHolder attaches a row click
     * listener to each item row.
     */
    var clickListener: h3_2? = null
    /**
     * Assigned only when a type 2 or type 3 holder is created, so it holds the most recently
     * created switch row; refreshSwitchIcon draws into it.
     */
    lateinit var switchBinding: SwitchBinding
    var notificationHolder: NotificationViewHolder? = null
    var deleteHandler: Dispatcher? = null // deleteListener

    /**
     * Example: 3 items with hasFooter give 5 positions (0 switch row, 1 to 3 items, 4 trailing
     * row); without the footer there are 4.
     */
    override fun getItemCount(): Int {
        val size = mData.size
        return if (hasFooter) 1 + size + 1 else size + 1 // header row
    }

    /**
     * Every row reports -1, which is RecyclerView.NO_ID, so no stable ids are provided.
     */
    override fun getItemId(position: Int): Long = -1L

    /**
     * Type 2 and type 3 are the tracing and reply switch rows, type 1 is the trailing row and type
     * 0 is an item row. The checks for position 0 come before the footer check, and for other
     * notification types position 0 is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val isFirst = position == 0
        return when {
            isFirst && mNotificationType.isTracing() -> 2
            isFirst && mNotificationType.isReply() -> 3
            position == itemCount - 1 && hasFooter -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NotificationViewHolder
        // The trailing row keeps whatever headerView already shows; nothing is bound into it.
        if (position == itemCount - 1 && hasFooter) return
        // Each rebind of position 0, as after refreshItems or submit, rereads the channel state,
        // so the switch icon follows changes made in system settings.
        if (position == 0) {
            refreshSwitchIcon()
            return
        }
        // Tracing and reply lists are shifted by one for the switch row, so position 1 shows
        // mData[0]; other types index mData directly.
        val item = when {
            mNotificationType.isTracing() -> mData[position - 1]
            mNotificationType.isReply() -> mData[position - 1]
            else -> mData[position]
        }
        // A null nickname returns before any view is touched, so the row keeps whatever it last
        // showed.
        val author = item.nickname ?: return
        val avatarUrl = item.avatar
        // An empty avatar URL skips the image request and shows photo_temp.
        if (avatarUrl.isNotEmpty()) {
            // A failure while building or queuing the avatar request is caught and dropped, and
            // the rest of the row is still bound below.
            try {
                val ctx = viewHolder.context!!
                val builder = ImageRequestBuilder(ctx)
                builder.url = avatarUrl
                builder.placeholder(R.drawable.photo_temp)
                builder.error(R.drawable.photo_temp)
                // Asks for the avatar at 40 dp, converted to pixels for the current screen.
                builder.size(DimensionUtils.dpToPx(40))
                builder.cache(viewHolder.colorCache)
                builder.into(viewHolder.binding!!.avatarImage)
                MainApplication.instance!!.imageLoader.load(builder.build())
            } catch (e: Exception) {
                e.message
            }
        } else {
            viewHolder.binding!!.avatarImage.setImageResource(R.drawable.photo_temp)
        }

        val binding = viewHolder.binding!!
        binding.nicknameText.apply {
            text = item.nickname
            TextViewUtils.setTextSizes(this, 18f, 14f)
            // For the nickname, read rows use weight 300 and unread rows 400; the title below uses
            // 300 and 600.
            if (item.isRead) {
                TextViewUtils.setWeight(this, 300)
            } else {
                TextViewUtils.setWeight(this, 400)
            }
        }
        val notificationBinding = binding
        // The tag is set explicitly in both cases, so a recycled row never keeps a tag from a
        // previous isNew item.
        notificationBinding.authorTagText.let { if (item.isNew) ViewUtils.show(it) else ViewUtils.hide(it) }

        binding.titleText.apply {
            // Puts the alliance label for allianceId in brackets before the body, so label L and
            // body B display as [L]B.
            text = "[${TaggedHolder.getInstance().allianceConfig.label(item.allianceId)}]${item.body}"
            TextViewUtils.setTextSizes(this, 20f, 16f)
            if (item.isRead) {
                TextViewUtils.setWeight(this, 300)
                setTextColor(viewHolder.textNormalColor)
            } else {
                // Unread titles get a 600-weight variant of their current typeface and the dark
                // color; read titles get weight 300 and the normal color.
                typeface = Typeface.create(typeface, 600, false)
                setTextColor(viewHolder.textDarkColor)
            }
        }
        binding.timeText.let {
            it.text = item.timeAgo.toString()
            TextViewUtils.setWeight(it, 300)
        }

        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(
                ItemClickListener2(4, viewHolder, viewHolder)
            )
        }

        // Only reply lists show the row function area. The delete action is wired only when
        // deleteHandler is also set, so without it the delete text is visible but gets no listener
        // here.
        if (mNotificationType.isReply()) {
            binding.rowFunctions.apply { ViewUtils.show(this) }
            deleteHandler?.let {
                binding.deleteText.setOnClickListener(ItemClickListener(viewHolder, viewHolder, binding.deleteText, 0))
            }
        } else {
            binding.rowFunctions.apply { ViewUtils.hide(this) }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BaseBinding? = when (viewType) {
            1 -> headerView
            // Tracing type: the switch row's container opens the post channel's settings through
            // mode 0.
            2 -> { switchBinding = SwitchBinding.inflate(LayoutInflater.from(parent.context), parent); switchBinding.switchTitle.text = "追蹤發文推播"; switchBinding.switchContainer.setOnClickListener(ChannelSettingsClickListener(this, 0)); switchBinding }
            // Reply type: the same switch layout with its own title, and mode 1 opens the reply
            // channel's settings.
            3 -> { switchBinding = SwitchBinding.inflate(LayoutInflater.from(parent.context), parent); switchBinding.switchTitle.text = "回文通知推播"; switchBinding.switchContainer.setOnClickListener(ChannelSettingsClickListener(this, 1)); switchBinding }
            else -> {
                // The required children are looked up one after another, and the first missing one
                // ends the chain with itemBinding still null.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.notification_list_item, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.imageview_avatar_notification
                var itemBinding: ItemNotificationBinding? = null
                val avatarImage = ViewFinder.findChildViewById(itemView, R.id.imageview_avatar_notification) as ImageView?
                if (avatarImage != null) {
                    // missingId is moved forward before each lookup, so when a lookup returns null
                    // it already names the view that was absent.
                    missingId = R.id.relativelayout_item_main_notification
                    if ((ViewFinder.findChildViewById(itemView, R.id.relativelayout_item_main_notification) as RelativeLayout?) != null) {
                        // The inflated root is used as the main layout, so it is passed as both
                        // the first and the third argument of ItemNotificationBinding.
                        val root = itemView as RelativeLayout
                        missingId = R.id.rl_row_functions_notification
                        val rowFunctions = ViewFinder.findChildViewById(itemView, R.id.rl_row_functions_notification) as RelativeLayout?
                        if (rowFunctions != null) {
                            missingId = R.id.textview_authorTag_notification
                            val authorTag = ViewFinder.findChildViewById(itemView, R.id.textview_authorTag_notification) as TextView?
                            if (authorTag != null) {
                                missingId = R.id.textview_nickname_notification
                                val nickname = ViewFinder.findChildViewById(itemView, R.id.textview_nickname_notification) as TextView?
                                if (nickname != null) {
                                    missingId = R.id.textview_time_notification
                                    val time = ViewFinder.findChildViewById(itemView, R.id.textview_time_notification) as TextView?
                                    if (time != null) {
                                        missingId = R.id.textview_title_notification
                                        val title = ViewFinder.findChildViewById(itemView, R.id.textview_title_notification) as TextView?
                                        if (title != null) {
                                            missingId = R.id.tv_delete_notification
                                            val delete = ViewFinder.findChildViewById(itemView, R.id.tv_delete_notification) as TextView?
                                            if (delete != null) {
                                                itemBinding = ItemNotificationBinding(
                                                    root,
                                                    avatarImage,
                                                    root,
                                                    rowFunctions,
                                                    authorTag,
                                                    nickname,
                                                    time,
                                                    title,
                                                    delete
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message carries the resource name of the first missing child; for example,
                // an absent title view names textview_title_notification.
                itemBinding ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
        }
        // Every view type is wrapped in the same NotificationViewHolder class, which also receives
        // the notification type and this adapter.
        return NotificationViewHolder(binding!!, mNotificationType, this)
    }

    fun refreshSwitchIcon() {
        val ctx = mContext
        try {
            if (switchBinding == null) return
            // Any failure here, including the NotificationManager lookup, is printed and the icon
            // is left as it was.
            val nm = ServiceLocator.getService(ctx, NotificationManager::class.java) as NotificationManager
            // A tracing type with postArticle_channel enabled draws the on icon; failing that, a
            // reply type follows replyArticle_channel's state, and anything else draws the off
            // icon.
            val isOn = when {
                mNotificationType.isTracing() && nm.isChannelEnabled(ctx, "postArticle_channel") -> true
                mNotificationType.isReply() -> nm.isChannelEnabled(ctx, "replyArticle_channel")
                else -> false
            }
            switchBinding.switchIcon.setImageDrawable(
                if (isOn) DrawableResources.getDrawable(ctx.resources, R.drawable.icon_switch_small_on, null)
                else DrawableResources.getDrawable(ctx.resources, R.drawable.icon_switch_small_off, null)
            )
        } catch (e: Exception) { e.printStackTrace() }
    }

    /** The rows shown (header and footer excluded). */
    var data: CopyOnWriteArrayList<NotificationItem>
        get() = mData
        set(value) {
            mData = value
        }

    /** The row click's holder (fragment and type): the same as clickListener. */
    var mOnItemClickListener: h3_2?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    /** The reply rows' delete handler (holds the fragment): the same as deleteHandler. */
    var mOnUnsubscribeListener: Dispatcher?
        get() = deleteHandler
        set(value) {
            deleteHandler = value
        }

    /** Redraws every row after their read marks changed (mark all read). */
    fun refreshItems() = notifyDataSetChanged()

    /** Redraws the list after the footer was added or dropped. */
    fun refresh() = notifyDataSetChanged()

    /** Replaces the rows with [items] and redraws. */
    fun submit(items: CopyOnWriteArrayList<NotificationItem>) {
        mData = items
        notifyDataSetChanged()
    }

    /** Removes the row at list [position] (a deleted reply notification; row n shows item n - 1). */
    fun removeItem(position: Int) {
        // Position 0 (the switch row) and positions past the items, such as the trailing row, are
        // ignored; with 3 items, only positions 1 to 3 remove anything.
        if (position < 1 || position > mData.size) return
        mData.removeAt(position - 1)
        // notifyItemRemoved lets RecyclerView animate just that row and shift the later positions
        // instead of redrawing the whole list.
        notifyItemRemoved(position)
    }

    /** Forgets the last bound holder when the list is no longer shown (fragment stopped). */
    fun release() {
        // Only the reference is cleared; the adapter's data and listeners stay as they are.
        notificationHolder = null
    }
}
