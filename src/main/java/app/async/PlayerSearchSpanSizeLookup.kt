/*
 * Gives each data row one grid column and every other row all spanCount columns. playerAdapter is
 * dereferenced with !!, so the adapter must be set before layout.
 */
package app.async

import androidx.recyclerview.widget.GridLayoutManager
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import search.PlayerItemType

class PlayerSearchSpanSizeLookup(private val activity: PlayerSearchActivity, private val spanCount: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        return if (activity.playerAdapter!!.dataList[position]
            .rowType == PlayerItemType.DATA
        )
            1 else spanCount
    }
}
