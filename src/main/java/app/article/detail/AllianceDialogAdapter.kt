/*
 * Shows a list of alliances in a dialog, styling each row by where the dialog was opened from and
 * wiring each row's click to a listener. The three text colors are resolved once when the adapter
 * is built. Every bind sets both the text color and the background, so a recycled row is fully
 * restyled. In the main-activity case the highlighted row is the alliance matching TaggedHolder's
 * current alliance id, while the member case reads each alliance's own selection and status flags.
 * The listener must be assigned before the first bind, because binding reads it.
 */
package app.article.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedHolder
import app.forum.data.Alliance
import app.forum.ui.ItemClickListener2
import compat.ColorCompat
import tw.com.ixritix.forum.R
import app.forum.model.DialogType
import ui.binding.AllianceItemBinding
import util.ViewFinder

class AllianceDialogAdapter @JvmOverloads constructor(
    context: Activity,
    private val items: ArrayList<Any>,
    private val source: DialogType = DialogType.MAIN_ACTIVITY,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lateinit, so reading it, here or through the alias below, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnItemClickListener: AllianceDialogListener

    /** The same listener under the name the member page's dialog setup uses. */
    var itemClickListener: AllianceDialogListener
        get() = mOnItemClickListener
        set(value) { mOnItemClickListener = value }

    // 定義不同顏色
    private val selectedTextColor: Int
    private val normalTextColor: Int
    private val lightNormalTextColor: Int

    /**
     * Resolving the colors here, once, keeps onBindViewHolder from looking them up for every row.
     */
    init {
        // 建構式初始化
        val resources = context.resources
        selectedTextColor = ColorCompat.getColor(
            resources,
            R.color.white,  // 在選中時為白色文字
            null
        )
        normalTextColor = ColorCompat.getColor(
            resources,
            R.color.board_choose_text_normal,  // 不同狀態下文字顏色
            null
        )
        lightNormalTextColor = ColorCompat.getColor(
            resources,
            R.color.board_choose_text_normal_light,  // 不同狀態下文字顏色
            null
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0 // 假設所有項目類型相同
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AllianceViewHolder
        // Items are held as Any, so an entry that is not an Alliance fails here with
        // ClassCastException.
        val alliance = items[position] as Alliance
        val binding = viewHolder.binding
        val textView = binding.text
        val container = binding.container

        // 設定文字內容
        textView.text = alliance.allianceName

        // 設定狀態顯示
        if (source === DialogType.MAIN_ACTIVITY &&
            alliance.allianceId == TaggedHolder.getInstance().currentAllianceId
        ) {
            // Main-activity rows are highlighted only when their allianceId equals TaggedHolder's
            // current one; every other main-activity row drops to the final else and gets the
            // normal style.
            textView.setTextColor(selectedTextColor)
            container.setBackgroundResource(R.drawable.board_choose_button_select)
        } else if (source === DialogType.MEMBER_ACTIVITY) {
            // 其他狀態維持原樣
            if (alliance.isSelected) { // 選中
                // In the member case isSelected is checked first, so an alliance that is both
                // selected and locked shows the selected look.
                textView.setTextColor(selectedTextColor)
                container.setBackgroundResource(R.drawable.board_choose_button_select)
            } else if (alliance.isInactive || alliance.isLocked) { // 停權或鎖權
                textView.setTextColor(lightNormalTextColor)
                container.setBackgroundResource(R.drawable.bg_rounded_e0e0e0)
            } else {
                // A plain row gets the normal style, so a recycled row never keeps another row's
                // selected or locked look.
                textView.setTextColor(normalTextColor)
                container.setBackgroundResource(R.drawable.bg_button_rounded)
            }
        } else {
            textView.setTextColor(normalTextColor)
            container.setBackgroundResource(R.drawable.bg_button_rounded)
        }

        // 設定點擊事件監聽器
        if (mOnItemClickListener != null) {
            // A new click listener is set on every bind, replacing the one left from the row's
            // previous position.
            viewHolder.itemView.setOnClickListener(
                ItemClickListener2(
                    5,
                    this,
                    viewHolder
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val view = inflater.inflate(R.layout.list_item_alliance_dialog, parent, false)
        // The layout root must be a RelativeLayout, or this cast throws; it is passed as both of
        // the binding's first two views.
        val rootView = view as RelativeLayout

        // 使用 ViewFinder 來取得控件
        val textView = ViewFinder.findChildViewById(view, R.id.tv_alliance_dialog) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tv_alliance_dialog))

        // 建立 binding 物件
        val binding = AllianceItemBinding(
            rootView, rootView, textView, 2
        )

        // 回傳 ViewHolder
        return AllianceViewHolder(rootView).apply {
            this.binding = binding
        }
    }

}
