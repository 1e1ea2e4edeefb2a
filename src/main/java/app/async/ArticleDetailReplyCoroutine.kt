package app.async

import android.view.View
import app.bridge.AppServiceHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailReplyCoroutine (
    private val articleDetailActivity: ArticleDetailActivity,
    private val clickedView:View
) {
    suspend operator fun invoke() {

            //限定只執行一次以免重複點選。
            if(articleDetailActivity.isLoadingStarted){ return }
            // Set before the IO call, so a second click during the update returns early; cleared
            // once the update has been asked for.
            articleDetailActivity.isLoadingStarted = true
            withContext(Dispatchers.IO) {
                // articleId must be non-null here, or this throws.
                articleDetailActivity.articleDetailViewModel.updateArticleStatus(articleDetailActivity.subjectId!!, true)
            }

            articleDetailActivity.replyRequested = true
            // Ready for the next "latest reply" once this one has been asked for.
            articleDetailActivity.isLoadingStarted = false

            // Only these two buttons log an event. Any other view still sets replyRequested
            // without logging.
            when(clickedView.id){
                R.id.button_bottom_latest_reply -> AppServiceHub.getInstance().postDelayedCallback("clickForumFunction",
                    "replyNewest_bottomBar")
                R.id.button_refresh_article_detail_toolbar -> AppServiceHub.getInstance().postDelayedCallback("clickForumFunction",
                    "replyNewest")
            }
    }
}
