/*
 * Renders a list of Alliance entries as tab rows, each a LinearLayout holding one TextView. In
 * init, the DialogType is reduced to three flags by comparing its enum name. onBindViewHolder uses
 * those flags to pick the text colour and background. For member prediction or records, the choice
 * follows the item's own flags. For the main activity, it compares allianceId with TaggedHolder's
 * currentAllianceId. Otherwise the row gets plain styling. mOnItemClickListener must be assigned
 * before the first row is bound, or binding throws.
 */
package app.article.detail

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.forum.adapter.AllianceAdapter
import app.forum.data.Alliance
import app.forum.model.DialogType
import app.forum.ui.ItemClickListener2
import app.bridge.TaggedHolder
import util.ViewFinder
import tw.com.ixritix.forum.R
import ui.binding.QuickAllianceItemBinding

/* AllianceTabAdapter 盟別 Tabs */
class AllianceTabAdapter(
    mContext: Context,
    listData: ArrayList<Alliance>,
    mFromEnum: DialogType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept by reference, so the row count and every bind read the caller's current list.
     */
    val listData: ArrayList<Alliance>

    /**
     * Must be set before any row binds; onBindViewHolder checks isInitialized and throws
     * otherwise.
     */
    lateinit var mOnItemClickListener: AllianceAdapter

    /**
     * Colour ints resolved once in init with a null theme, so later theme changes are not picked
     * up.
     */
    val selectedColor: Int
    val normalColor: Int
    val lightColor: Int
    /**
     * Each flag compares the same enum name against a different string, so at most one is true.
     */
    val fromMainActivity: Boolean
    val fromMemberPrediction: Boolean
    val fromMemberRecords: Boolean

    override fun getItemCount(): Int {
        return listData.size
    }
    /**
     * Every row uses view type 0, so all rows share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quick_alliance_item,
            parent,
            false
        )
        val layout = view as LinearLayout
        // Fails at inflate time, naming the resource, if the layout lacks tv_alliance_tab.
        val tvAllianceTab = ViewFinder.findChildViewById(view, R.id.tv_alliance_tab) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_alliance_tab))
            )
        val binding = QuickAllianceItemBinding(layout, layout, tvAllianceTab)
        val holder = AllianceTabHolder(layout)
        holder.binding = binding
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AllianceTabHolder, so this cast holds.
        val holder: AllianceTabHolder = holder as AllianceTabHolder
        val data = listData[position]
        holder.binding.textView.setText(data.name)
        // Prediction and records are checked before the main activity, and isSelected wins over
        // inactive or locked; a selected, locked item gets the selected colour and drawable.
        if (fromMemberPrediction || fromMemberRecords) {
            // 我的預測、會員戰績
            if (data.isSelected) {
                holder.binding.textView.setTextColor(selectedColor)
                holder.binding.container.setBackgroundResource(R.drawable.bg_alliance_tab_selected)
            } else if (data.isInactive || data.isLocked) {
                holder.binding.textView.setTextColor(lightColor)
                // Clearing the background matters because holders are recycled; without it, a row
                // once selected would keep the selected drawable.
                holder.binding.container.setBackground(null)
            } else {
                holder.binding.textView.setTextColor(normalColor)
                holder.binding.container.setBackground(null)
            }
        } else if (fromMainActivity) {
            // Read at bind time, so a change to the current alliance shows only after rows are
            // rebound.
            val currentAllianceId: Int =
                TaggedHolder.getInstance().currentAllianceId
            if (data.allianceId == currentAllianceId) {
                holder.binding.textView.setTextColor(selectedColor)
                holder.binding.container.setBackgroundResource(R.drawable.bg_alliance_tab_selected)
            } else {
                holder.binding.textView.setTextColor(normalColor)
                holder.binding.container.setBackground(null)
            }
        } else {
            holder.binding.textView.setTextColor(normalColor)
            holder.binding.container.setBackground(null)
        }

    /* set OnClickListener */
    if (!::mOnItemClickListener.isInitialized) {
        throw UninitializedPropertyAccessException("lateinit property mOnItemClickListener has not been initialized")
    }
    // A fresh listener built with this adapter and holder replaces any listener left on a recycled
    // view.
    holder.itemView.setOnClickListener(ItemClickListener2(8, this, holder))
}

init {
    this.listData = listData
    val res: Resources = mContext.getResources()
    val theme: Resources.Theme? = null
    selectedColor = ResourcesCompat.getColor(res, R.color.colorPrimarySportBoard, theme)
    normalColor = ResourcesCompat.getColor(mContext.getResources(), R.color.nav_text_normal, theme)
    lightColor = ResourcesCompat.getColor(mContext.getResources(), R.color.nav_text_light, theme)
    // A DialogType whose name matches none of the three strings leaves every flag false, which
    // gives default styling.
    fromMainActivity = (mFromEnum.name == "MAIN_ACTIVITY")
    fromMemberPrediction = (mFromEnum.name == "MEMBER_PREDICTION_FRAGMENT")
    fromMemberRecords = (mFromEnum.name == "MEMBER_RECORDS_FRAGMENT")
}
}
