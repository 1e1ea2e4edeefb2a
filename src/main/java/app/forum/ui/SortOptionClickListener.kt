/*
 * Handles taps in ArticleSortDialog by index. Indices 0 and 1 record a new sort type, ask
 * AppServiceHub to rerun the article list read, update MainActivity's text on its lifecycle scope,
 * then close the dialog. Index 2, from the outer layout, and any other value only close it.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import androidx.lifecycle.lifecycleScope
import app.data.LoginResult
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MainActivity

class SortOptionClickListener(private val dialog: ArticleSortDialog, private val which: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                //最新回覆
                val newSortType = LoginResult.LATEST_REPLY
                TaggedHolder.getInstance()
                    .putPref("最新回覆", "article_sort_type")
                AppServiceHub.getInstance()
                    .postDelayedCallback("readArticleList", "SortByLatestReply")
                //通知 MainActivity 排序方式已變更
                val activity = dialog.mainCallback!! as MainActivity
                // Launched on the activity's scope, not the dialog's, so dismissing the dialog
                // next does not cancel it.
                activity.lifecycleScope.launch {
                    activity.setTvPurchaseExchangeText(
                        newSortType
                    )
                }
                dialog.dismiss()
            }
            1 -> {
                //最新文章按鈕
                val newSortType = LoginResult.LATEST_POST
                TaggedHolder.getInstance()
                    .putPref("最新文章", "article_sort_type")
                AppServiceHub.getInstance()
                    .postDelayedCallback("readArticleList", "SortByLatestPost")
                //通知 MainActivity 排序方式已變更
                val activity = dialog.mainCallback!! as MainActivity
                activity.lifecycleScope.launch {
                    activity.setTvPurchaseExchangeText(
                        newSortType
                    )
                }
                dialog.dismiss()
            }
            else -> {
                //區域
                dialog.dismiss()
            }
        }
    }

}
