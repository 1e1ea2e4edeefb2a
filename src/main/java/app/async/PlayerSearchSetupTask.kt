/*
 * Binds a list of player search rows to the activity's RecyclerView. setup creates the adapter on
 * first use, or swaps the data and keyword into the existing one. It records header row positions
 * in tabCache and builds the grid, span lookup and decoration only on the first call. Click, tab
 * and scroll listeners are replaced on every call.
 */
package app.async

import android.content.res.Resources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.k_2
import search.PlayerItemType
import app.article.detail.PlayerSearchAdapter
import app.cache.MultiTypeHolder
import app.forum.data.PlayerSearch
import tw.com.ixritix.forum.activity.PlayerSearchActivity

/**
 * 設定球員搜尋結果的 Adapter、GridLayoutManager、RecyclerView item decoration 與各監聽器。
 */
class PlayerSearchSetupTask(
	private val activity: PlayerSearchActivity,
	private val list: ArrayList<PlayerSearch>
) {

	fun setup() {
		when (activity.adapter) {
			null -> activity.adapter = PlayerSearchAdapter(activity, list, activity.keyword)
			else -> {
				activity.adapter!!.dataList = list
				// On reuse a null keyword becomes an empty string, while a new adapter receives
				// the keyword as it is.
				activity.adapter!!.keyword = activity.keyword ?: ""
			}
		}
		// A reused adapter shows the new rows.
		activity.adapter!!.notifyDataSetChanged()

		// 記錄每個標題列的位置，供分頁標籤跳轉使用
		for ((i, ps) in list.withIndex()) {
			// Each header row of either kind takes the next free key, so headers at rows 0 and 5
			// give the entries 0 to 0 and 1 to 5.
			when (ps.rowType) {
				PlayerItemType.HEADER,
				PlayerItemType.SEARCH_RESULT_HEADER ->
					activity.tabCache.put(activity.tabCache.size, i)
				else -> { /* no-op */ }
			}
		}

		val windowWidth = Resources.getSystem().displayMetrics.widthPixels
		// A screen wider than 720 pixels gets 4 columns, otherwise 3; 1080 gives 4 and exactly 720
		// gives 3.
		val windowScale = if (windowWidth > 720) 4 else 3
		if (activity.gridLayoutManager == null) {
			activity.gridLayoutManager = GridLayoutManager(activity, windowScale)

			activity.gridLayoutManager!!.spanSizeLookup = PlayerSearchSpanSizeLookup(activity, windowScale)

			activity.bindingMain.recyclerView.layoutManager = activity.gridLayoutManager
			activity.bindingMain.recyclerView.adapter = activity.adapter

			val decoration = PlayerSearchItemDecoration(
				windowWidth,
				activity,
				activity.bindingMain.recyclerView,
				windowScale
			)
			activity.bindingMain.recyclerView.addItemDecoration(decoration)
		}

		activity.adapter!!.itemClickListener = MultiTypeHolder(
			13,
			list,
			activity,
			false
		)
		// This runs on every list update: the previous call's listeners go first, so each tab or
		// scroll event reaches one listener.
		activity.bindingMain.tabLayout.clearOnTabSelectedListeners()
		activity.bindingMain.recyclerView.clearOnScrollListeners()
		activity.bindingMain.tabLayout.addOnTabSelectedListener(TabSelectionHandler(activity, 2))
		activity.bindingMain.recyclerView.addOnScrollListener(
			k_2(4, activity)
		)
	}
}
