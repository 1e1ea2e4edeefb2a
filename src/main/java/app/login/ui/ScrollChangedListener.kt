package app.login.ui

import android.view.ViewTreeObserver
import app.forum.ui.MemberRecordsFragment
import util.ViewUtils

/**
 * Keeps a page's floating table header in step with the list while it scrolls: once a header row
 * of the list reaches the top, its floating copy shows in its place. [kind] names the page: 2 is a
 * member's records overview (target MemberRecordsFragment). Kind 1, a member's predictions of one
 * game date, is not written yet (its page binding is still missing).
 */
class ScrollChangedListener(private val kind: Int, private val target: Any) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        when (kind) {
            2 -> overviewScrolled(target as MemberRecordsFragment)
        }
    }

    private fun overviewScrolled(fragment: MemberRecordsFragment) {
        val adapter = fragment.adapter ?: return
        val first = adapter.firstHeaderHolder
        val second = adapter.secondHeaderHolder
        // The header rows' resting places are taken the first time they are laid out.
        if (fragment.location[1] == 0 && first != null) first.itemView.getLocationInWindow(fragment.location)
        if (fragment.tempLocation[1] == 0 && second != null) second.itemView.getLocationInWindow(fragment.tempLocation)
        val firstNow = IntArray(2)
        val secondNow = IntArray(2)
        first?.itemView?.getLocationInWindow(firstNow)
        second?.itemView?.getLocationInWindow(secondNow)

        val intlCopy = fragment.binding.internationalHeader
        val lotteryCopy = fragment.binding.sportsLotteryHeader
        if (first != null && adapter.hasInternationalHeader && firstNow[1] < fragment.location[1]) {
            ViewUtils.show(intlCopy.root)
        } else {
            ViewUtils.hide(intlCopy.root)
        }
        // The second header reaching the top replaces the first one's copy.
        if ((second != null && adapter.hasOtherHeader && secondNow[1] <= fragment.location[1]) ||
            (first != null && adapter.hasLeagueHeader && firstNow[1] < fragment.location[1])) {
            ViewUtils.hide(intlCopy.root)
            ViewUtils.show(lotteryCopy.root)
        } else {
            ViewUtils.hide(lotteryCopy.root)
        }
    }
}
