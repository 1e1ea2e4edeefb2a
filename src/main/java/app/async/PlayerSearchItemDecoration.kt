/*
 * Spaces the player search grid. Data rows get horizontal insets by column, while other rows,
 * which span the full width, get none. Each item's column comes from the grid's span size lookup.
 */
package app.async

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import search.PlayerItemType

class PlayerSearchItemDecoration(
    private val screenWidth: Int,
    private val activity: PlayerSearchActivity,
    private val recyclerView: RecyclerView,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return
        val isDataTypeView: Boolean

        // Wider screens get the smaller inset: 16 for a width above 720, otherwise 32.
        val padding =
            if (screenWidth > 720) 16 else 32

        // This is false when the adapter is null, so such items get zero insets.
        isDataTypeView = activity.playerAdapter?.run {
            dataList[itemPosition].rowType == PlayerItemType.DATA
        } == true

        val spanIndex =
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(itemPosition, spanCount)

        // With 3 columns and padding 32, the left, middle and right columns get 32/16, 16/16 and
        // 16/32, so neighbouring cells meet with a gap of 32. With a single column, index 0 takes
        // the first branch.
        if (isDataTypeView) {
            if (spanIndex == 0) {
                //最左邊的View設置左邊的padding
                outRect.left = padding

                outRect.right = padding / 2
            } else if (spanIndex == spanCount - 1) {
                //最右邊的View設置右邊的padding
                outRect.left = padding / 2

                outRect.right = padding
            }
            //中間都平分
            else {
                outRect.left = padding / 2
                outRect.right = padding / 2
            }
        } else {
            outRect.left = 0
            outRect.right = 0
        }
    }
}
