package app.async

import androidx.fragment.app.k0_2
import androidx.fragment.app.p0_2
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal class ArticlePagerAdapter(private val activity: ArticleDetailActivity, fm: k0_2?) :
    p0_2(fm!!) {
    // Page count
    override fun c(): Int {
        // Read on every call, so the page count follows the view model.
        return activity.articleDetailViewModel.pageNumber
    }
}
