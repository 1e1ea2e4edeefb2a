/*
 * The member records screen uses this callback, with behaviour picked by type. Types 0, 2 and 4
 * take an error flag and set up click listeners when it is true. Types 1, 3 and any others take a
 * loaded response. Each response branch shows the main view, passes page, period, a count and an
 * optional vol to the view model query, and stores the result as pending. It then clears
 * dataRequested and hands the result to the companion's result and alliance loaders. A cast throws
 * if p1 does not match its type.
 */
package app.forum.ui

import util.ViewUtils
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.RankMenuResponse

class MemberStateHandler(
    val owner: MemberRecordsFragment2,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> run {
                if (p1 as Boolean) {
                    MemberRecordsFragment2.Companion.setupClickListeners(owner)
                }
            }
            1 -> run {
                val result = p1 as RankMenuResponse
                ViewUtils.hide(owner.bindingError.root)
                ViewUtils.show(owner.bindingMain.root)
                // For the rank menu, no vol is chosen, so the fourth argument is always null.
                owner.memberViewModel.setQuery(
                    owner.page,
                    owner.selectedPeriod,
                    result.rankValue,
                    null
                )
                owner.pendingResult = result
                owner.dataRequested = false
                MemberRecordsFragment2.Companion.onResultReceived(owner, result)
                MemberRecordsFragment2.Companion.loadAlliances(owner, result)
            }
            2 -> run {
                if (p1 as Boolean) {
                    MemberRecordsFragment2.Companion.setupClickListeners(owner)
                }
            }
            3 -> run {
                val result = p1 as GameListWithNotes
                ViewUtils.hide(owner.bindingError.root)
                ViewUtils.show(owner.bindingMain.root)
                // getOrNull gives null when the position is out of range, but the nullable cast
                // still throws if the page there is another fragment type.
                val fragment = owner.allianceAdapter?.fragments?.getOrNull(owner.defaultPosition) as MemberRecordsFragment4?
                if (fragment == null || fragment.allianceId != owner.memberViewModel.sportId) {
                    // The page callback is unregistered only when a loaded page exists whose
                    // allianceId differs from the view model's sportId. With no page at all,
                    // nothing happens.
                    if (fragment != null && fragment.hasLoaded) {
                        owner.unregisterPageCallback()
                    }
                }
                // The vol comes from the selected entry, or is null when nothing is selected.
                owner.memberViewModel.setQuery(
                    owner.page,
                    owner.selectedPeriod,
                    result.monthCount,
                    result.findSelectedVol()?.vol
                )
                owner.pendingResult = result
                owner.dataRequested = false
                MemberRecordsFragment2.Companion.onResultReceived(owner, result)
                MemberRecordsFragment2.Companion.loadAlliances(owner, result)
            }
            4 -> run {
                if (p1 as Boolean) {
                    MemberRecordsFragment2.Companion.setupClickListeners(owner)
                }
            }
            else -> run {
                // These are the same steps as type 3, applied to ArticleAnnotations.
                val result = p1 as ArticleAnnotations
                ViewUtils.hide(owner.bindingError.root)
                ViewUtils.show(owner.bindingMain.root)
                val fragment = owner.allianceAdapter?.fragments?.getOrNull(owner.defaultPosition) as MemberRecordsFragment4?
                if (fragment == null || fragment.allianceId != owner.memberViewModel.sportId) {
                    if (fragment != null && fragment.hasLoaded) {
                        owner.unregisterPageCallback()
                    }
                }
                owner.memberViewModel.setQuery(
                    owner.page,
                    owner.selectedPeriod,
                    result.monthCount,
                    result.findSelectedVol()?.vol
                )
                owner.pendingResult = result
                owner.dataRequested = false
                MemberRecordsFragment2.Companion.onResultReceived(owner, result)
                MemberRecordsFragment2.Companion.loadAlliances(owner, result)
            }
        }
    }
}
