/*
 * Handles a profile icon tap in the article detail. It posts an event keyed by the author's id,
 * then starts MemberActivity with the author's id, nickname and avatar, plus the list's original
 * alliance id, as extras.
 */
package app.forum.ui

import android.content.Intent
import app.bridge.AppServiceHub
import app.forum.data.ArticleDetailList
import article.ArticleData
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.MemberActivity

/**
 * 記錄頭像點擊後開啟會員頁
 */
class OpenMemberIntentJob(
    val host: ArticleDetailFragment,
    val article: ArticleData,
    val articleDetailList: ArticleDetailList,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null userId throws here before the event is posted; a null articleActivity throws
        // later, after the event has gone out.
        val userId: String = article.userId!!;
            AppServiceHub.getInstance().postDelayedCallback(
                "clickForumFunction",
                "profileIcon_visitMember_" + userId);
            val mBundle = Intent();
            mBundle.putExtra("userid", article.userId);
            mBundle.putExtra("nickname", article.nickname);
            mBundle.putExtra("avatar", article.avatar);
            mBundle.putExtra("allianceid", articleDetailList.getOriginalAllianceId());
            mBundle.setClass(host.articleActivity!!, MemberActivity::class.java);
            host.startActivity(mBundle);
    }
}
