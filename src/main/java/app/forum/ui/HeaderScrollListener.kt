/*
 * Switches between two sticky headers on the member records screen as the user scrolls. On each
 * scroll event it picks the win-rate or the medal records adapter by page, reads the window y of
 * that adapter's first and second holders, and compares them with a reference y stored in the
 * fragment. The second block runs after the first and can override it, so its result wins when
 * both conditions match.
 */
package app.forum.ui

import android.view.ViewTreeObserver
import de.MemberRecordsPageEnum
import util.ViewUtils
import ui.binding.RecordsHeaderBinding

class HeaderScrollListener(
    private val fragment: MemberRecordsFragment4,
    private val page: MemberRecordsPageEnum,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val currentPositionPrimary = IntArray(2)
        val currentPositionSecondary = IntArray(2)
        val viewHolder1 =
            if (page == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords?.firstHolder
            } else {
                fragment.medalRecords?.firstHolder
            }
        val viewHolder2 =
            if (page == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords?.secondHolder
            } else {
                fragment.medalRecords?.secondHolder
            }
        // The header flags are read with !!, so the current page's records object must exist
        // before any scroll event arrives, even though the holders above may still be null.
        val hasFirstLocalHeader =
            if (page == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords!!.hasFirstLocalHeader
            } else {
                fragment.medalRecords!!.hasFirstLocalHeader
            }
        val hasOtherLocalHeader =
            if (page == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords!!.hasOtherLocalHeader
            } else {
                fragment.medalRecords!!.hasOtherLocalHeader
            }
        // Each reference position is captured only while its stored y is still 0; for example, if
        // the first holder sits at y=300 on the first scroll, winrateLocation becomes 300 and
        // later scrolls compare against it.
        if (fragment.winrateLocation[1] == 0 && viewHolder1 != null) {
            viewHolder1.itemView.getLocationInWindow(fragment.winrateLocation)
        }
        if (fragment.profitLocation[1] == 0 && viewHolder2 != null) {
            viewHolder2.itemView.getLocationInWindow(fragment.profitLocation)
        }
        viewHolder1?.itemView?.getLocationInWindow(currentPositionPrimary)
        viewHolder2?.itemView?.getLocationInWindow(currentPositionSecondary)
        // The win-rate page drives optionThree and optionFour; every other page drives optionOne
        // and optionTwo.
        val (localHeader, localRecyclerHeader) =
            when (page) {
                MemberRecordsPageEnum.WINRATE ->
                    fragment.bindingMain.optionThree to fragment.bindingMain.optionFour
                else ->
                    fragment.bindingMain.optionOne to fragment.bindingMain.optionTwo
            }
        when {
            // A missing first holder leaves the current y at 0, which is at or below any
            // non-negative reference, so the plain header is shown.
            currentPositionPrimary[1] <= fragment.winrateLocation[
                1,
            ] -> {
                ViewUtils.show(localHeader.root)
                ViewUtils.hide(localRecyclerHeader.root)
                if (page == MemberRecordsPageEnum.WINRATE) {
                    val rankTitle =
                        localHeader
                    MemberRecordsFragment4.setRankVisibility(
                        rankTitle,
                        fragment.memberViewModel.isOwnProfile(),
                        fragment.periodDate,
                    )
                }
            }
            else -> {
                ViewUtils.hide(localHeader.root)
            }
        }
        when {
            (hasOtherLocalHeader && currentPositionSecondary[1] <= fragment.winrateLocation[1]) ||
                (hasFirstLocalHeader && currentPositionPrimary[1] <= fragment.winrateLocation[1]) -> {
                // Both checks use the win-rate reference y, and each counts only when the adapter
                // reports the matching header flag.
                ViewUtils.hide(localHeader.root)
                ViewUtils.show(localRecyclerHeader.root)
                if (page == MemberRecordsPageEnum.WINRATE) {
                    val rankTitle =
                        localRecyclerHeader
                    MemberRecordsFragment4.setRankVisibility(
                        rankTitle,
                        fragment.memberViewModel.isOwnProfile(),
                        fragment.periodDate,
                    )
                }
            }
            else -> {
                ViewUtils.hide(localRecyclerHeader.root)
            }
        }
    }
}
