/*
 * Drives a RecyclerView that shows an article's floors between a fixed header view at position 0
 * and a fixed footer view at the last position. The two ends reuse the views passed to the
 * constructor. Each floor in between becomes a blocked row when its author is on the block list,
 * which is read once at construction, and a normal row otherwise. onCreateViewHolder inflates a
 * row and checks that every required child view exists. onBindViewHolder then launches a coroutine
 * in lifecycleScope that fills the row through updateBlockMessage or PageLoadLambda. Jobs are
 * tracked per holder, so binding a recycled holder again cancels its earlier load first. The click
 * listeners and the first-floor holder are lateinit and are assigned from outside the adapter;
 * reading one before then throws.
 */
package app.article.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import extensions.show
import extensions.hide
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.BlockedUser
import app.forum.data.ArticleDetailList
import app.forum.ui.ArticleClickHandler
import app.forum.ui.ArticleDetailFragment
import app.forum.ui.ConfigPair
import app.forum.ui.KillerPresenter
import app.forum.ui.TracingPresenter
import app.bridge.TaggedHolder
import coil.transform.CircleCropTransformation
import ui.binding.InfoRowBinding
import ui.binding.MatchDetailBinding

/**
 * Takes the header and footer as ready-built layouts instead of inflating them, and hands the
 * adapter itself to the row-loading code in onBindViewHolder.
 */
class ArticleDetailAdapter(
    mContext: Context,
    articleDetailDataList: ArticleDetailList,
    header: RelativeLayout,
    footer: RelativeLayout,
    headerHeight: Int,
    footerHeight: Int,
    lifecycleScope: LifecycleCoroutineScope,
    fullscreenDelegate: ArticleDetailFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor parameters have no val, so they are not properties; these lines re-expose
     * them as public properties.
     */
    val context = mContext

    /**
     * This is the same object that was passed in, not a copy, so later changes to its articleList
     * show up the next time the RecyclerView asks for the count or a view type. Call a notify
     * method after changing it.
     */
    val articleData = articleDetailDataList

    /**
     * Every row load launched in onBindViewHolder runs in this scope.
     */
    val lifecycleScope = lifecycleScope

    val fullscreenDelegate = fullscreenDelegate

    /**
     * Each badge drawable is loaded once per adapter with no theme. The property type is nullable
     * because ResourcesCompat.getDrawable can return null.
     */
    val universalKillerBadge =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.icon_universal_killer_badge, null)

    val bankKillerBadge =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.icon_bank_killer_badge, null)

    val pushArticleBadge =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_not_push_article_detail_sport, null)

    /**
     * Built with this adapter as an argument while the adapter is still being constructed, so any
     * property declared below this line is not yet initialized at that moment.
     */
    val webViewClient = ImageJsInterface(this, mContext)

    /**
     * Converts 36 dp to pixels and truncates the result: density 2.0 gives 72, 3.0 gives 108 and
     * 1.5 gives 54.
     */
    val webPadding = (36 * mContext.resources.displayMetrics.density).toInt()

    /**
     * A single CircleCropTransformation shared by every row; it crops loaded images to a circle.
     */
    val styleLoader = CircleCropTransformation()

    /**
     * 第一個位置使用的headerView
     */
    private val headerView = header

    /**
     * 最後一個位置使用的footerView
     */
    private val footerView = footer

    val headerHeight = headerHeight

    /**
     * Property initializers and init blocks run in declaration order, so this call happens before
     * blockedList below reads from the same holder.
     */
    init {
        TaggedHolder.getInstance()
    }

    /**
     * This is a resource id, not a resolved color; resolve it through a Context before drawing
     * with it.
     */
    val colorRes = R.color.colorPrimarySportBoard

    /**
     * 黑名單清單
     */
    private val blockedList: List<BlockedUser> =
        TaggedHolder.getInstance().getBlockedList()?.blockedList ?: listOf()

    init {
        // 讀取web_style.css內容
        mContext.assets.open("web_style.css")
            .bufferedReader()
            .use {
                it.readText()
            }
    }

    /**
     * The taps of the floor rows, set by ArticleDetailInitializer once the adapter is built.
     */
    lateinit var mOnWatchReferenceClickListener: ArticleClickHandler

    /**
     * Like every listener property here, this is lateinit: reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnReplyWithFloorClickListener: ArticleClickHandler

    lateinit var mOnMoreClickListener: ConfigPair

    lateinit var mOnAvatarClickListener: ArticleClickHandler

    lateinit var mOnBlockListMoreClickListener: ArticleClickHandler

    lateinit var mOnPushClickListener: KillerPresenter

    lateinit var mOnIncludePredictionClickListener: KillerPresenter

    lateinit var mOnTracingClickListener: TracingPresenter

    lateinit var mOnClickLinkListener: ConfigPair

    lateinit var mOnImageClickListener: ConfigPair

    /**
     * The first floor's holder (the one with the push zone and the trace count), kept by
     * ArticleFooterUpdater for later updates.
     */
    lateinit var mViewHolderFirstFloor: ArticleViewHolder

    /**
     * Holds only the job started by the most recent bind, whichever row that was;
     * onDetachedFromRecyclerView cancels this one.
     */
    private var loadJob: Job? = null

    /**
     * Maps each holder to the load currently filling it, so a rebind can find and cancel that
     * holder's earlier load.
     */
    private val holderJobs = HashMap<RecyclerView.ViewHolder, Job>()

    /**
     * item數
     * 因為第一個位置及最後一章位置配置給header及footer, 所以回傳實際[articleData]數量 + 2
     */
    override fun getItemCount(): Int = articleData.articleList.size + 2

    /**
     * 取得目前item的ViewType
     * @param position RecyclerView holder位置
     */
    override fun getItemViewType(position: Int): Int {
        // Branches are checked in order. With an empty article list, itemCount is 2, so position 0
        // is the header and 1 is the footer. With 3 articles, positions 1 to 3 are floors and 4 is
        // the footer.
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> {
                // Passes the adapter position to getArticle unchanged, with no offset for the
                // header.
                val bUserID = articleData.getArticle(position).userId
                // isBlocked scans the block list read at construction. When the holder returned no
                // list, the list is empty and no floor is ever blocked.
                if (isBlocked(bUserID)) VIEW_TYPE_BLOCK else VIEW_TYPE_NORMAL
            }
        }
    }

    /**
     * Header and footer positions are skipped because their views arrive already built; only floor
     * positions start a load.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Every holder created by onCreateViewHolder is an ArticleViewHolder, so this cast holds
        // for all rows of this adapter.
        holder as ArticleViewHolder
        if (pos != 0 && pos != itemCount - 1) {
            // 目前文章的作者
            val bUserID = articleData.getArticle(pos).userId

            // 是否是黑名單
            val isBlocked = isBlocked(bUserID)

            // Cancels any load still running for this holder, so a slow load for its previous
            // position cannot write into it after it starts showing a new floor.
            holderJobs[holder]?.cancel()
            // Both branches launch in lifecycleScope, which also cancels them when its lifecycle
            // is destroyed. Blocked authors get the short block message and all others get the
            // full page load.
            loadJob = if (isBlocked) {
                lifecycleScope.launch {
                    updateBlockMessage(this@ArticleDetailAdapter, pos, holder)
                }
            } else {
                lifecycleScope.launch {
                    // PageLoadLambda is given the adapter, the position and the holder, and is
                    // invoked with the launched coroutine's own scope.
                    PageLoadLambda(this@ArticleDetailAdapter, pos, holder).invoke(this)
                }
            }
            // Stores the new job under this holder so that the next bind of the same holder can
            // cancel it.
            loadJob?.let { holderJobs[holder] = it }
        }
    }

    /**
     * View types come from getItemViewType. Header and footer wrap the views given to the
     * constructor, while blocked and normal rows are inflated fresh from their layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Not inflated: every holder of this type wraps the same header view instance, and the
            // footer branch does the same with the footer view.
            VIEW_TYPE_HEADER -> {
                ArticleViewHolder(headerView)
            }
            VIEW_TYPE_FOOTER -> {
                ArticleViewHolder(footerView)
            }
            VIEW_TYPE_BLOCK -> {
                // attachToRoot is false, so the parent only supplies layout params; RecyclerView
                // adds the view itself later.
                val node = LayoutInflater.from(parent.context)
                    .inflate(R.layout.article_detail_item_block, parent, false)
                // The root of the blocked-row layout must be a LinearLayout, or this cast throws
                // ClassCastException.
                val rootView = node as LinearLayout
                // Each required child is looked up once here. A missing id fails at once, naming
                // the resource, instead of causing a null access later during binding.
                val imageviewMore = node.findViewById<ImageView>(R.id.imageview_more)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${node.resources.getResourceName(R.id.imageview_more)}"
                    )
                val textviewBlockNameArticleDetail =
                    node.findViewById<TextView>(R.id.textview_block_name_article_detail) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.textview_block_name_article_detail)
                        }"
                    )
                val footerBinding = InfoRowBinding(
                    rootView,
                    imageviewMore,
                    textviewBlockNameArticleDetail,
                    0
                )
                val viewHolder = ArticleViewHolder(rootView)
                // Blocked-row holders get only footerBinding; binding is set only for normal rows
                // in the branch below.
                viewHolder.footerBinding = footerBinding
                return viewHolder
            }
            else -> {
                val node =
                    LayoutInflater.from(parent.context).inflate(R.layout.article_detail_item_main, parent, false)
                // The root of the normal-row layout must be a RelativeLayout, or this cast throws.
                val rootView = node as RelativeLayout
                val ad_webview = node.findViewById<FrameLayout>(R.id.framelayout_footer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.framelayout_footer)
                        }"
                    )
                val photoForum = node.findViewById<ImageView>(R.id.imageview_avatar) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.imageview_avatar)
                    }"
                )
                val imageviewKillerIcon =
                    node.findViewById<ImageView>(R.id.imageview_killer_icon) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.imageview_killer_icon)
                        }"
                    )
                val imageviewMore = node.findViewById<ImageView>(R.id.imageview_more) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.imageview_more)
                    }"
                )
                val itemForumTraceImage =
                    node.findViewById<ImageView>(R.id.imageview_traced) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.imageview_traced)
                        }"
                    )
                val killerInfo =
                    node.findViewById<LinearLayout>(R.id.linearlayout_killer_info) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.linearlayout_killer_info)
                        }"
                    )
                val linearlayoutPushZone =
                    node.findViewById<LinearLayout>(R.id.linearlayout_push_zone) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.linearlayout_push_zone)
                        }"
                    )
                val itemForumTraceLayout =
                    node.findViewById<LinearLayout>(R.id.linearlayout_tracing) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.linearlayout_tracing)
                        }"
                    )
                val llTraceCount =
                    node.findViewById<LinearLayout>(R.id.ll_trace_count) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.ll_trace_count)
                        }"
                    )
                val progressbarTracing =
                    node.findViewById<ProgressBar>(R.id.progressbar_tracing) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.progressbar_tracing)
                        }"
                    )
                val progressbarWebview =
                    node.findViewById<ProgressBar>(R.id.progressbar_webview) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.progressbar_webview)
                        }"
                    )
                val rl_article_item_webview =
                    node.findViewById<RelativeLayout>(R.id.relativelayout_body) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.relativelayout_body)
                        }"
                    )
                val rlArticleItemHeader =
                    node.findViewById<RelativeLayout>(R.id.relativelayout_header) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.relativelayout_header)
                        }"
                    )
                val rlKillerInfo =
                    node.findViewById<RelativeLayout>(R.id.relativelayout_killer_info) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.relativelayout_killer_info)
                        }"
                    )
                val llContentFunctions =
                    node.findViewById<RelativeLayout>(R.id.rl_content_functions) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.rl_content_functions)
                        }"
                    )
                val rlTracingArticle =
                    node.findViewById<RelativeLayout>(R.id.rl_tracing_article) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.rl_tracing_article)
                        }"
                    )
                val tvAuthorTag = node.findViewById<TextView>(R.id.textview_authorTag) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_authorTag)
                    }"
                )
                val textviewDividerPost =
                    node.findViewById<TextView>(R.id.textview_divider_push) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.textview_divider_push)
                        }"
                    )
                val tvFloor = node.findViewById<TextView>(R.id.textview_floor) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_floor)
                    }"
                )
                val tvIncludePrediction =
                    node.findViewById<TextView>(R.id.textview_include_prediction) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.textview_include_prediction)
                        }"
                    )
                val tvKillerSeparateLine =
                    node.findViewById<TextView>(R.id.textview_killer_separate_line) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.textview_killer_separate_line)
                        }"
                    )
                val tvMedalFire = node.findViewById<TextView>(R.id.textview_medal_fire) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_medal_fire)
                    }"
                )
                val tvNickname = node.findViewById<TextView>(R.id.textview_nickname) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_nickname)
                    }"
                )
                val tvPostTime = node.findViewById<TextView>(R.id.textview_post_time) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_post_time)
                    }"
                )
                val tvPush = node.findViewById<TextView>(R.id.textview_push) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_push)
                    }"
                )
                val tvPushCount = node.findViewById<TextView>(R.id.textview_push_count) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_push_count)
                    }"
                )
                val tvPushed = node.findViewById<TextView>(R.id.textview_pushed) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_pushed)
                    }"
                )
                val tvReference = node.findViewById<TextView>(R.id.textview_reference) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_reference)
                    }"
                )
                val tvSingleKiller =
                    node.findViewById<TextView>(R.id.textview_single_killer) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.textview_single_killer)
                        }"
                    )
                val tvTracing = node.findViewById<TextView>(R.id.textview_tracing) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        node.resources.getResourceName(R.id.textview_tracing)
                    }"
                )
                val tv_count = node.findViewById<TextView>(R.id.tv_count) ?: throw NullPointerException(
                    "Missing required view with ID: ${node.resources.getResourceName(R.id.tv_count)}"
                )
                node.findViewById<TextView>(R.id.tv_count_unit) ?: throw NullPointerException(
                    "Missing required view with ID: ${node.resources.getResourceName(R.id.tv_count_unit)}"
                )
                val tvWatchReference =
                    node.findViewById<TextView>(R.id.tv_watch_reference) ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            node.resources.getResourceName(R.id.tv_watch_reference)
                        }"
                    )
                // Arguments are positional, so their order must match MatchDetailBinding's
                // constructor. Swapping two views of the same type here would still compile but
                // bind the wrong widgets.
                val binding = MatchDetailBinding(
                    rootView,
                    ad_webview,
                    photoForum,
                    imageviewKillerIcon,
                    imageviewMore,
                    itemForumTraceImage,
                    killerInfo,
                    linearlayoutPushZone,
                    itemForumTraceLayout,
                    llTraceCount,
                    progressbarTracing,
                    progressbarWebview,
                    rl_article_item_webview,
                    rlKillerInfo,
                    rlTracingArticle,
                    tvAuthorTag,
                    textviewDividerPost,
                    tvFloor,
                    tvIncludePrediction,
                    tvKillerSeparateLine,
                    tvMedalFire,
                    tvNickname,
                    tvPostTime,
                    tvPush,
                    tvPushCount,
                    tvPushed,
                    tvReference,
                    tvSingleKiller,
                    tvTracing,
                    tv_count,
                    tvWatchReference
                )
                val viewHolder = ArticleViewHolder(rootView)
                // Only holders created in this branch have binding set, which is what
                // updateTraceCount reads.
                viewHolder.binding = binding
                return viewHolder
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels the job held in loadJob, which is the one started by the most recent bind.
        loadJob?.cancel()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ArticleViewHolder
    }

    /**
     * 取得模式文字
     */
    fun getModeLabel(mode: Int): String = when (mode) {
        // Modes 1 and 2 map to their string resources; any other value gives no label text.
        MODE_FATHER -> context.getString(R.string.article_detail_mode_1)
        MODE_SON -> context.getString(R.string.article_detail_mode_2)
        else -> ""
    }

    /**
     * bUserID是否存在封鎖名單中
     * @param bUserID 所屬作者ID
     */
    fun isBlocked(bUserID: String?): Boolean = blockedList.any { bUserID == it.userId }

    companion object {
        /**
         * Mode values that getModeLabel recognizes.
         */
        const val MODE_FATHER = 1

        const val MODE_SON = 2

        /**
         * 預設ViewType
         */
        private const val VIEW_TYPE_NORMAL = 0

        /**
         * 第一個ViewType
         */
        private const val VIEW_TYPE_HEADER = 2

        /**
         * 最後的ViewType
         */
        private const val VIEW_TYPE_FOOTER = 3

        /**
         * 內容已被黑名單封鎖
         */
        private const val VIEW_TYPE_BLOCK = 4

        /**
         * 更新追蹤數量顯示, 少於10時隱藏
         * @param pupCount 追蹤數量
         * @param holder [ArticleViewHolder]
         */
        @JvmStatic
        fun updateTraceCount(pupCount: Int, holder: ArticleViewHolder) {
            // Reads binding, which onCreateViewHolder sets only for normal rows, so the holder
            // passed in must belong to a normal floor.
            val binding = holder.binding
            // For example, 9 hides the count row and 10 shows it with the text "10"; zero and
            // negative counts are hidden as well.
            if (pupCount < 10) {
                binding.llTraceCount.hide()
            } else {
                binding.llTraceCount.show()
                val puppCount = pupCount.toString()
                binding.tvCount.text = puppCount
            }
        }
    }
}
