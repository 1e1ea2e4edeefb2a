/*
 * Runs EmptyResponseBlock on the IO dispatcher, then shows the report-confirmation dialog.
 */
package app.forum.ui

import forum.dialog.InfoDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.R

class ReportOkToastLambda(private val detailFragment: ArticleDetailFragment) {

    suspend fun run() {
        withContext(Dispatchers.IO) { EmptyResponseBlock(detailFragment).run() }

        val viewPager = detailFragment.viewPager
        // The dialog appears only when the pager still shows apiPageNow.
        if (viewPager!!.currentItem == detailFragment.apiPageNow) {
            val activity = detailFragment.attachedActivity
            val message = detailFragment.getString(R.string.article_detail_report_ok)
            InfoDialog(activity!!, message).show()
        }
    }
}
