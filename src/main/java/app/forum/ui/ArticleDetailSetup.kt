/*
 * Creates the article list's adapter and preloading layout manager, stores both on the fragment,
 * and attaches them to its RecyclerView with a child-attach listener that carries the activity's
 * web style. Any exception during setup is only printed, so the fragment can be left partly set
 * up.
 */
package app.forum.ui

import tw.com.ixritix.forum.other.PreLoadLinearLayoutManager
import app.common.ArticleAdapter

class ArticleDetailSetup(
    val articleFragment: ArticleDetailFragment,
) {

    fun setup() {
        try {
            articleFragment.articleAdapter = ArticleAdapter()
            articleFragment.layoutManager = PreLoadLinearLayoutManager(articleFragment.attachedActivity)
            val webStyle = articleFragment.attachedActivity?.let { ArticleDetailFragment.readWebStyle(it) }
            articleFragment.recyclerView?.apply {
                layoutManager = articleFragment.layoutManager
                adapter = articleFragment.articleAdapter
                setBottom(56)
                val webContent = ArticleWebContent(webStyle ?: "")
                addOnChildAttachStateChangeListener(webContent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
