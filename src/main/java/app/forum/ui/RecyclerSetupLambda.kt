/*
 * Creates a fresh ArticleAdapter and linear layout manager, keeps both on the fragment, and
 * attaches them with an ArticleScrollListener to its RecyclerView.
 */
package app.forum.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ArticleAdapter

fun ArticleListFragment.`setupRecycler`(f: ArticleListFragment) {
    f.articleAdapter = ArticleAdapter()
    f.layoutManager = LinearLayoutManager(context)
    f.bindingMain.recyclerView.apply {
        layoutManager = f.layoutManager
        adapter = f.articleAdapter
        addOnScrollListener(
            ArticleScrollListener(f)
        )
    }
}
