/*
 * Sets up the article list the first time it is called and afterwards only refreshes state. The
 * first pass happens when the fragment has no stored adapter. It inflates the loading footer,
 * builds the adapter, and attaches the item decoration, click listener and scroll listener. Later
 * passes recompute the footer flag and stop the refresh spinner. Any exception is printed and
 * swallowed.
 */
package app.forum.ui

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.article.detail.ArticleListAdapter
import app.bridge.replaceArticleItemDecoration
import kotlinx.coroutines.launch
import model.ArticleItem
import ui.binding.ArticleFooterBinding

/**
 * 設定文章列表；若 adapter 已建立，僅更新狀態。
 */
internal suspend fun setupArticleList(fragment: ArticleListFragment, articles: ArrayList<Any>) {
    try {
        // Hiding the loading indicator is launched in the view lifecycle scope and not awaited, so
        // the setup below goes on without waiting for it.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.hideLoadingCoroutine() }
        // The stored adapter picks the branch. While one exists, it is never rebuilt here, even
        // when a new articles list arrives.
        if (fragment.articleListAdapter == null) {
            val inflater = LayoutInflater.from(fragment.attachedActivity)
            // The footer binding is kept on the fragment, and its root is what the adapter
            // receives.
            val footer = ArticleFooterBinding.inflate(inflater, fragment.bindingMain.recyclerView)
            fragment.bindingFooterLoading = footer
            // The articles list is cast unchecked, so an element that is not an ArticleItem fails
            // only when read. The flag is true when totalPages is below 300: 12 pages gives true,
            // 300 gives false.
            val adapter = ArticleListAdapter(
                fragment.attachedActivity!!.getApplicationContext(),
                fragment.articleListViewModel.currentPage,
                @Suppress("UNCHECKED_CAST") (articles as ArrayList<ArticleItem>),
                fragment.bindingFooterLoading.root,
                fragment.articleListViewModel.totalPages < 300,
                fragment.viewLifecycleOwner.lifecycleScope
            )
            fragment.articleListAdapter = adapter
            fragment.bindingMain.recyclerView.replaceArticleItemDecoration(fragment.attachedActivity!!)
            // Existing child views are cleared before the new adapter is attached.
            fragment.bindingMain.recyclerView.removeAllViews()
            fragment.bindingMain.recyclerView.setAdapter(fragment.articleListAdapter)
            fragment.articleListAdapter!!.mOnItemClickListener =
                com.google.android.gms.internal.measurement.h3_2(14, articles, fragment, false)
            // The scroll listener is created only when none is stored, so later setups reuse the
            // same instance.
            if (fragment.scrollListener == null) {
                fragment.scrollListener = ArticleScrollListener(fragment)
            }
            fragment.bindingMain.recyclerView.addOnScrollListener(fragment.scrollListener!!)
        } else {
            // Same threshold as the first setup, which keeps the footer flag consistent between
            // passes.
            val hideFootView = fragment.articleListViewModel.totalPages < 300
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.setNotifyFlag(hideFootView, fragment) }
            fragment.bindingMain.swipeRefreshLayout.setRefreshing(false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
