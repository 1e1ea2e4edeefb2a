package app.async

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailInitAction(
    val pageNo: Int,
    val activity: ArticleDetailActivity
) {

    fun run() {
        // The load task lives in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch { ArticleDetailPageBuilder(activity, pageNo).run() }
        ArticleDetailActivity.initViews(activity)
        // Page 1 needs no jump, so only later pages call showPage. The page asked for is the
        // intent's "page" (pageNo is the page count, which would open every article on its last
        // page).
        if (activity.page > 1) {
            ArticleDetailActivity.showPage(activity, activity.page)
        }
        // An existing adapter is kept, so running this again does not replace it.
        if (activity.pagerAdapter == null) {
            val adapter = ArticlePagerAdapter(
                activity,
                activity.supportFragmentManager
            )
            activity.pagerAdapter = adapter
        }

        val viewPager = activity.mViewPager
        viewPager.setAdapter(activity.pagerAdapter)
        viewPager.setOnPageChangeListener(activity.pageChangeListener)
        viewPager.setOffscreenPageLimit(1)
    }
}
