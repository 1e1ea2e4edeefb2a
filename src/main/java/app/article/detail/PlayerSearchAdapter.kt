/*
 * Turns a flat list of PlayerSearch rows into several row kinds. getItemViewType maps each row's
 * rowType to one of the companion constants. onCreateViewHolder inflates the matching layout and
 * stores its binding in the matching PlayerSearchHolder field. onBindViewHolder switches on
 * rowType again and fills that field. The query text and the click holder are mutable, and bind
 * reads both, so changes apply to rows bound afterwards. The click holder must be assigned before
 * any load-more or player row is bound.
 */
package app.article.detail

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.async.ItemClickListener
import app.cache.MultiTypeHolder
import app.forum.data.PlayerSearch
import search.PlayerItemType
import app.forum.ui.ItemClickListener2
import app.image.ImageRequest
import app.image.ImageRequestBuilder
import app.image.loader.ImageLoaders
import app.image.transform.AvatarTransform
import app.social.login.AppUtils
import app.text.FileNames
import g4.DimensionUtils
import app.util.ViewBindingUtils
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.PlayerItem
import ui.binding.AllianceItemBinding
import ui.binding.EmptyStateBinding
import ui.binding.InfoRowBinding
import ui.binding.PredictionsDividerBinding

/*
PlayerSearchAdapter：玩家搜尋結果 RecyclerView
────────────────────────────────────────────────────────
【核心功能】
負責將 PlayerSearch 資料模型渲染成以下 UI 樣式：
  1. playersearch_table_header                — 分區標題列
  2. playersearch_search_results_table_header — 搜尋結果標題列（顯示關鍵字 + 數量）
  3. playersearch_loadmore                    — 「繼續看後 N 位玩家」按鈕列
  4. 無資料 / 找不到結果列
  5. 分隔列
  0. playersearch_list_item                   — 每一行玩家資料列（頭像 + 名字）

【搜尋高亮】
搜尋結果標題與載入更多列會用 FileNames.highlight() 把數字變色，
讓使用者快速看到數量。

【參數說明】
  mContext — 用於取字串資源
  dataList — 所有列資料來源
  strQuery — 搜尋關鍵字（顯示在搜尋結果標題，null 時為空字串）
────────────────────────────────────────────────────────
*/
class PlayerSearchAdapter(val mContext: Context, dataList: ArrayList<PlayerSearch>, strQuery: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference and read by position in every callback, so after changing it the caller
     * must notify the adapter.
     */
    var dataList: ArrayList<PlayerSearch>
    /**
     * Checked only before load-more and player rows get listeners, so a list made only of headers
     * or empty rows binds without it.
     */
    lateinit var mOnItemClickListener: MultiTypeHolder
    /**
     * Never null: a null query at construction becomes an empty string.
     */
    var strQuery: String
    init {
        this.dataList = dataList
        this.strQuery = strQuery ?: ""
    }
    /** The names PlayerSearchSetupTask gives the query and the click holder. */
    var keyword: String
        get() = strQuery
        set(value) { strQuery = value }
    /**
     * Alias for mOnItemClickListener; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    var itemClickListener: MultiTypeHolder
        get() = mOnItemClickListener
        set(value) { mOnItemClickListener = value }

    override fun getItemCount(): Int {
        return dataList.size
    }
    /**
     * Any rowType not listed falls through to DATA. EMPTY and RESULTS_EMPTY both map to view type
     * 4, so they share holders, and only the text set in bind differs.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        val rowType = data.rowType
        return if (rowType == PlayerItemType.HEADER) {
            DEFAULT_HEADER

        } else if (rowType == PlayerItemType.SEARCH_RESULT_HEADER) {
            SEARCH_RESULT_HEADER
        } else if (rowType == PlayerItemType.LOADMORE) {
            LOADMORE

        } else if (rowType == PlayerItemType.EMPTY || rowType == PlayerItemType.RESULTS_EMPTY) {
            EMPTY

        } else if (rowType == PlayerItemType.EMPTY_ROW) {
            EMPTY_ROW
        } else {
            DATA
        }
    }

    /**
     * Each branch fills exactly one binding field of the new holder, except EMPTY_ROW, which fills
     * none. Bind must only read the field that matches the row's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: PlayerSearchHolder
        if (viewType == DEFAULT_HEADER) {
            val headerView = inflater.inflate(R.layout.playersearch_table_header, parent, false)
            val layout = headerView as LinearLayout
            val topLine = ViewBindingUtils.findChildViewById(headerView, R.id.top_line)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(headerView.resources.getResourceName(R.id.top_line))
                )
            val tvTopic = ViewBindingUtils.findChildViewById(headerView, R.id.tv_topic) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(headerView.resources.getResourceName(R.id.tv_topic))
                )
            // The second argument becomes layoutView, so for headers top_line is what bind later
            // resizes.
            val bindingHeadeer = AllianceItemBinding(
                layout,
                topLine,
                tvTopic,
                4
            )
            viewHolder = PlayerSearchHolder(layout)
            viewHolder.bindingHeadeer = bindingHeadeer
        } else if (viewType == SEARCH_RESULT_HEADER) {
            val resultsHeaderView = inflater.inflate(R.layout.playersearch_search_results_table_header, parent, false)
            val layout = resultsHeaderView as LinearLayout
            val tvTopic = ViewBindingUtils.findChildViewById(resultsHeaderView, R.id.tv_topic) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(resultsHeaderView.resources.getResourceName(R.id.tv_topic))
                )
            // The root layout doubles as the binding's container; tv_topic receives the query
            // sentence.
            val bindingResultsHeader = EmptyStateBinding(layout, tvTopic, 2)
            viewHolder = PlayerSearchHolder(layout)
            viewHolder.bindingResultsHeader = bindingResultsHeader
        } else if (viewType == LOADMORE) {
            val loadmoreView = inflater.inflate(R.layout.playersearch_loadmore, parent, false)
            ViewBindingUtils.findChildViewById(loadmoreView, R.id.iv_loadmore) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(loadmoreView.resources.getResourceName(R.id.iv_loadmore))
                )
            val llLoadmore = ViewBindingUtils.findChildViewById(loadmoreView, R.id.ll_loadmore) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(loadmoreView.resources.getResourceName(R.id.ll_loadmore))
                )
            val tvLoadmore = ViewBindingUtils.findChildViewById(loadmoreView, R.id.tv_loadmore) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(loadmoreView.resources.getResourceName(R.id.tv_loadmore))
                )
            // The root is a RelativeLayout, but ll_loadmore is stored as layoutView, and that
            // inner layout gets the click listener.
            val layout = loadmoreView as RelativeLayout
            val bindingLoadmore = AllianceItemBinding(layout, llLoadmore, tvLoadmore, 3)
            viewHolder = PlayerSearchHolder(layout)
            viewHolder.bindingLoadmore = bindingLoadmore
        } else if (viewType == EMPTY) {
            // This holder serves both EMPTY and RESULTS_EMPTY rows, since they share a view type.
            val bindingEmpty = EmptyStateBinding.inflate(inflater, parent)
            viewHolder = PlayerSearchHolder(bindingEmpty.rootLayout)
            viewHolder.bindingEmpty = bindingEmpty
        } else if (viewType == EMPTY_ROW) {
            val bindingPredictionsDivider = PredictionsDividerBinding.inflate(inflater, parent)
            // The divider needs no binding because bind does nothing for EMPTY_ROW rows.
            viewHolder = PlayerSearchHolder(bindingPredictionsDivider.rootLayout as LinearLayout)
        } else {
            // Fallback layout for DATA rows: an avatar plus a nickname.
            val view = inflater.inflate(R.layout.playersearch_list_item, parent, false)
            val imageViewAvatar = ViewBindingUtils.findChildViewById(view, R.id.imageview_avatar) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageview_avatar))
                )
            val layout = view as LinearLayout
            val tvNickname = ViewBindingUtils.findChildViewById(view, R.id.tv_nickname) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_nickname))
                )
            val bindingDataCell = InfoRowBinding(layout, imageViewAvatar, tvNickname, 1)
            viewHolder = PlayerSearchHolder(layout)
            viewHolder.bindingDataCell = bindingDataCell
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PlayerSearchHolder, so this cast holds.
        val viewHolder: PlayerSearchHolder = holder as PlayerSearchHolder
        val data = dataList[position]
        // The raw payload; only player rows use it, and only when it is a PlayerItem.
        val gson = data.gson
        val itemViewType = data.rowType
        if (itemViewType == PlayerItemType.SEARCH_RESULT_HEADER) {
            // Total hits are those shown plus those still to load. For example, currentCount 20
            // and remainingCount 35 give "找到 55 位玩家", with "55" passed to highlight.
            val resultCount: Int = data.currentCount + data.remainingCount
            // strQuery is read at bind time, so changing keyword only affects headers bound
            // afterwards.
            val content: String = "搜尋 \"" + strQuery + "\"，找到 " + resultCount + " 位玩家"
            val spannable: SpannableStringBuilder =
                FileNames.highlight(mContext, content, resultCount.toString())
            viewHolder.bindingResultsHeader.textView.setText(spannable)
        } else if (itemViewType == PlayerItemType.LOADMORE) {
            // For example, remainingCount 35 yields "繼續看後 35 位玩家", with "35" passed to highlight.
            val remainingCount: String = data.remainingCount.toString()
            val content: String = "繼續看後 " + remainingCount + " 位玩家"
            val spannable: SpannableStringBuilder =
                FileNames.highlight(mContext, content, remainingCount)
            (viewHolder.bindingLoadmore.textView as TextView).setText(spannable)
            // Only the inner ll_loadmore takes the click, through an ItemClickListener2 built with
            // this adapter and the row's data.
            if (!::mOnItemClickListener.isInitialized) {
                throw UninitializedPropertyAccessException("lateinit property mOnItemClickListener has not been initialized")
            }
            (viewHolder.bindingLoadmore.layoutView as LinearLayout).setOnClickListener(ItemClickListener2(7, this, data))
        } else if (itemViewType == PlayerItemType.HEADER) {
            (viewHolder.bindingHeadeer.textView as TextView).setText(
                mContext.getString(AppUtils.getSearchSectionTitle(data.section))
            )

            // The header's top line gets height 0 at position 0 and 4 dp elsewhere, using the
            // system display density; at density 3.0 that is 12 px. The height is reset on every
            // bind because a recycled holder may move away from position 0.
            val layoutParams = viewHolder.bindingHeadeer.layoutView.getLayoutParams()
            layoutParams.height = if (position != 0) (4 * Resources.getSystem().displayMetrics.density).toInt() else 0
            viewHolder.bindingHeadeer.layoutView.setLayoutParams(layoutParams)
        } else if (itemViewType == PlayerItemType.EMPTY) {
            // EMPTY and RESULTS_EMPTY share a holder; only this text tells them apart.
            viewHolder.bindingEmpty.textView.setText("無資料")
        } else if (itemViewType == PlayerItemType.RESULTS_EMPTY) {
            viewHolder.bindingEmpty.textView.setText(
                "找不到，請嘗試其他關鍵詞"
            )
        } else if (itemViewType != PlayerItemType.EMPTY_ROW) {
            // Only PlayerItem payloads are rendered as player rows.
            val playerItem: PlayerItem? =
                if (gson is PlayerItem) gson else null
            if (playerItem != null) {
                val binding: InfoRowBinding? = viewHolder.bindingDataCell
                if (binding != null) {
                    val imageView: ImageView = binding.imageView
                    binding.textView.text = playerItem.nickname
                    // An empty avatar sets preset_photo directly, so a recycled row does not keep
                    // another player's picture.
                    if (playerItem.avatar != "") {
                        // Any exception while building or queuing the image request is caught
                        // here, and binding goes on to the click listener.
                        try {
                            val imageRequest: ImageRequestBuilder = ImageRequestBuilder(imageView.getContext())
                            imageRequest.data = playerItem.avatar
                            imageRequest.setPlaceholder(R.drawable.preset_photo)
                            imageRequest.setError(R.drawable.preset_photo)
                            // The request is sized from 60 dp converted to pixels, and
                            // AvatarTransform is applied before the image reaches the target view.
                            imageRequest.setSize(DimensionUtils.dpToPx(60))
                            imageRequest.setTransform(AvatarTransform())
                            imageRequest.setTarget(imageView)
                            val request: ImageRequest = imageRequest.build()
                            // Queued on the application-wide loader; the image arrives later, with
                            // preset_photo as placeholder and error image.
                            ImageLoaders.get(MainApplication.instance!!).enqueue(request)
                        } catch (e: Exception) {
                            e.message
                        }
                    } else {
                        imageView.setImageResource(R.drawable.preset_photo)
                    }
                    if (!::mOnItemClickListener.isInitialized) {
                        throw UninitializedPropertyAccessException("lateinit property mOnItemClickListener has not been initialized")
                    }
                    // The click listener captures the position at bind time, along with the
                    // PlayerItem and this adapter.
                    viewHolder.itemView.setOnClickListener(ItemClickListener(this, playerItem, position, 1))
                }
            }
        }
    }

    /**
     * View type ids; DATA is 0 because it is the fallback, and the others only need to be
     * distinct.
     */
    companion object {
        //Child瀏覽類型
        val DEFAULT_HEADER: Int = 1
        val SEARCH_RESULT_HEADER: Int = 2
        val LOADMORE: Int = 3
        val EMPTY: Int = 4
        val EMPTY_ROW: Int = 5
        val DATA: Int = 0
    }
}
