/*
 * The member prediction screen uses this callback, with behaviour picked by type. For type 0, a
 * true flag shows the error view and wires its retry and secondary buttons. Other types take the
 * loaded detail, show the main view, store it on the fragment and start coroutines that build the
 * alliance shortcuts and game date tabs.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import util.ViewUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.KillerDetail

class MemberBindingHandler(
    val fragment: MemberPredictionFragment,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> run {
                if (p1 as Boolean) {
                    ViewUtils.show(fragment.bindingError.root)
                    ViewUtils.hide(fragment.bindingMain.root)
                    fragment.bindingError.retryButton.setOnClickListener(MemberPredictionClickListener(fragment, 0))
                    fragment.bindingError.secondaryButton.setOnClickListener(MemberPredictionClickListener(fragment, 1))
                }
            }
            else -> run {
                val result = p1 as KillerDetail
                ViewUtils.hide(fragment.bindingError.root)
                ViewUtils.show(fragment.bindingMain.root)
                fragment.userInfo = result
                fragment.predictionList = result.killerEntry
                fragment.memberViewModel.sportId = result.killerEntry.allianceId
                // Alliance shortcuts are skipped while loadPending is true. The flag is cleared at
                // the end, so only the first result after it is set skips them.
                if (!fragment.loadPending) {
                    val alliances = result.menu.alliances
                    fragment.viewLifecycleOwner.lifecycleScope.launch { QuickAllianceBinder(fragment, alliances).bind() }
                }
                result.getMenuTotal()
                val dates = result.menu.dates
                fragment.viewLifecycleOwner.lifecycleScope.launch { GameDateTabsSetup(fragment, dates, result).setup() }
                fragment.loadPending = false
            }
        }
    }
}
