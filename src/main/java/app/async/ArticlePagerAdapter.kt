/*
 * Supplies the article detail pager with pages, taking the count from the view model and giving
 * each new ArticleDetailFragment its page index and the activity's origin as arguments.
 */
package app.async

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.forum.ui.ArticleDetailFragment
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal class ArticlePagerAdapter(private val activity: ArticleDetailActivity, fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm!!) {
    // Page count
    override fun getCount(): Int {
        return activity.articleDetailViewModel.pageNumber
    }

    // One page fragment per API page: position is the 0-based page the fragment loads.
    override fun getItem(position: Int): Fragment {
        val fragment = ArticleDetailFragment()
        fragment.arguments = Bundle().apply {
            putInt("apiPageNow", position)
            // A null from is stored as an empty action instead of being left out.
            putString("action", activity.from ?: "")
        }
        return fragment
    }
}
