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
        // Page 1 needs no jump, so only later pages call showPage.
        if (pageNo > 1) {
            ArticleDetailActivity.showPage(activity, pageNo)
        }
        // An existing adapter is kept, so running this again does not replace it.
        if (activity.pagerAdapter == null) {
            val adapter = ArticlePagerAdapter(
                activity,
                activity.o()
            )
            activity.pagerAdapter = adapter
        }

        val viewPager = activity.mViewPager
        viewPager.setAdapter(activity.pagerAdapter)
        viewPager.setOnPageChangeListener(activity.pageChangeListener)
        viewPager.setOffscreenPageLimit(1)
    }
}
