package app.async

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal class ArticlePagerAdapter(private val activity: ArticleDetailActivity, fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm!!) {
    // Page count
    override fun getCount(): Int {
        // Read on every call, so the page count follows the view model.
        return activity.articleDetailViewModel.pageNumber
    }
}
