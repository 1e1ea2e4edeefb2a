/*
 * Takes loaded records and refresh state for MemberRecordsFragment4, with the kind passed at
 * construction choosing the branch. Each records branch first checks that the view model still
 * asks for the same page and period or item as the fragment. It then stores the query through
 * setQuery, copies the count into allianceId and passes the result to onRecordsLoaded. A result
 * that fails the check is dropped, but every records branch still stops the refresh spinner.
 */
package app.forum.ui

import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListResponse
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.RankMenuResponse
import tw.com.ixritix.forum.other.MySwipeRefreshLayout

class MemberRefreshHandler(
    private val owner: MemberRecordsFragment4,
    private val kind: Int
) : (Any?) -> Unit {

    // Kinds 0-2 receive loaded records; any other kind receives the refreshing state.
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as RankMenuResponse?
                val fragment = owner
                // The response is applied only while the view model's period and page still equal
                // the fragment's. result!! throws if null arrives for the current query.
                if (fragment.memberViewModel.currentPeriod == fragment.periodDate &&
                    fragment.memberViewModel.currentPage == fragment.page) {

                    // The rank menu supplies no selected vol, so null is stored as the last query
                    // value.
                    fragment.memberViewModel.setQuery(
                        fragment.page,
                        fragment.periodDate,
                        result!!.rankValue,
                        null
                    )
                    fragment.allianceId = result.rankValue
                    fragment.onRecordsLoaded(result)
                }
                (fragment.bindingMain.refreshLayout as MySwipeRefreshLayout).isRefreshing = false
            }

            1 -> {
                // The GameListWithNotes result is used through its GameListResponse type. A null
                // medalId never matches, even when vol is also null.
                val result: GameListResponse? = p1 as GameListWithNotes?
                val fragment = owner
                if (fragment.memberViewModel.medalId != null &&
                    fragment.memberViewModel.medalId == fragment.vol) {
                    if (fragment.memberViewModel.currentPage == fragment.page) {

                        // findSelectedVol may find nothing, and then null is stored as the
                        // selected vol.
                        val selectedVol = result!!.findSelectedVol()?.vol

                        fragment.memberViewModel.setQuery(
                            fragment.page,
                            fragment.periodDate,
                            result.monthCount,
                            selectedVol
                        )
                        fragment.allianceId = result.monthCount
                        fragment.onRecordsLoaded(result)
                    }
                }
                (fragment.bindingMain.refreshLayout as MySwipeRefreshLayout).isRefreshing = false
            }

            2 -> {
                // Same path as kind 1, but keyed on singleId instead of medalId.
                val result: GameListResponse? = p1 as ArticleAnnotations?
                val fragment = owner
                if (fragment.memberViewModel.singleId != null &&
                    fragment.memberViewModel.singleId == fragment.vol) {
                    if (fragment.memberViewModel.currentPage == fragment.page) {

                        val selectedVol = result!!.findSelectedVol()?.vol

                        fragment.memberViewModel.setQuery(
                            fragment.page,
                            fragment.periodDate,
                            result.monthCount,
                            selectedVol
                        )
                        fragment.allianceId = result.monthCount
                        fragment.onRecordsLoaded(result)
                    }
                }
                (fragment.bindingMain.refreshLayout as MySwipeRefreshLayout).isRefreshing = false
            }

            else -> {
                (owner.bindingMain.refreshLayout as MySwipeRefreshLayout).isRefreshing = p1 as Boolean
            }
        }
    }
}
