/*
 * Receives observed values for a MemberDiscussionFragment2 and acts by mode: 0 takes a statistics
 * result, 1 a loading flag, and any other mode a refreshing flag for the swipe layout.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.StatisticsResponse
import tw.com.ixritix.forum.other.MySwipeRefreshLayout

/**
 * 處理討論頁的載入結果、錯誤內容切換與下拉重新整理狀態
 */
class RefreshCallback(
    val owner: MemberDiscussionFragment2,
    val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val data = value as StatisticsResponse?
                owner.loaded = true;
                // The error content is hidden and the result is handed to OverviewLoadCoroutine
                // inside the view lifecycle scope, while the spinner is stopped at once.
                owner.viewLifecycleOwner.lifecycleScope.launch { owner.toggleErrorContent(false, owner) };
                owner.viewLifecycleOwner.lifecycleScope.launch { OverviewLoadCoroutine(owner, data!!) };
                (owner.binding.swipeRefresh as MySwipeRefreshLayout).setRefreshing(false);
            }
            1 -> {
                val isLoading = value as Boolean?
                owner.viewLifecycleOwner.lifecycleScope.launch { owner.toggleErrorContent(isLoading!!, owner) };
            }
            else -> {
                val isRefreshing = value as Boolean?
                val swipeLayout: SwipeRefreshLayout = owner.binding.swipeRefresh as MySwipeRefreshLayout
                // A null value throws here through the non-null assertion.
                swipeLayout.setRefreshing(isRefreshing!!);
            }
        }
    }
}
