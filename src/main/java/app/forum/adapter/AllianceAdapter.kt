package app.forum.adapter

import alliance.OnAllianceSelectedListener
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.AllianceTabAdapter
import app.forum.data.AllianceList
import app.forum.model.DialogType

/**
 * A row of alliance (board) tabs in [recyclerView]: shows [allianceList] through an
 * AllianceTabAdapter styled for [dialogType], and hands the tapped alliance to [listener].
 */
class AllianceAdapter(
    val context: Context,
    val recyclerView: RecyclerView,
    var allianceList: AllianceList,
    val dialogType: DialogType,
    val listener: OnAllianceSelectedListener
) {
    var tabAdapter: AllianceTabAdapter

    /** A timer running for the row (none unless one is set); a board switch cancels it. */
    var myTimer: java.util.Timer? = null

    /** The board the row marks as chosen (MainAllianceSwitchCoroutine sets it after a switch). */
    var currentAlliance: Int = 0
        set(value) {
            field = value
            filterByAlliance(value)
        }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabAdapter = newTabAdapter()
        recyclerView.adapter = tabAdapter
    }

    private fun newTabAdapter(): AllianceTabAdapter {
        val adapter = AllianceTabAdapter(context, allianceList.allianceList, dialogType)
        adapter.mOnItemClickListener = this
        return adapter
    }

    /** Shows the current [allianceList] (after it was replaced). */
    fun refresh() {
        tabAdapter = newTabAdapter()
        recyclerView.adapter = tabAdapter
    }

    /** Marks the alliance [allianceId] as the selected tab and scrolls the row to it. */
    fun filterByAlliance(allianceId: Int) {
        var position = -1
        allianceList.allianceList.forEachIndexed { index, alliance ->
            alliance.isSelected = alliance.allianceId == allianceId
            if (alliance.isSelected) position = index
        }
        tabAdapter.notifyDataSetChanged()
        if (position >= 0) recyclerView.scrollToPosition(position)
    }
}
