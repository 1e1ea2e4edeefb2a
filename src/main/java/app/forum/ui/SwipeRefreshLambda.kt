/*
 * Receives results for the member records screen, and type decides what p1 holds. For 0 it is a
 * KillerRankResponse: the page is marked loaded, the error view hidden, the list bound and the
 * refresh spinner stopped. For 1 it sets error visibility, and any other type sets the spinner
 * from a Boolean.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.KillerRankResponse

class SwipeRefreshLambda(
    val articleListFragment: MemberRecordsFragment,
    val type: Int) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                (articleListFragment).apply {
                    hasLoaded = true
                    MemberRecordsFragment.setErrorVisible(articleListFragment, false)
                    val response = p1 as KillerRankResponse
                    viewLifecycleOwner.lifecycleScope.launch { bindMemberList(articleListFragment, response) }
                    binding.swipeRefresh.setRefreshing(false)
                }
            }
            1 -> MemberRecordsFragment.setErrorVisible(articleListFragment, p1 as Boolean)
            else -> articleListFragment.binding.swipeRefresh.setRefreshing(p1 as Boolean)
        }
    }
}
