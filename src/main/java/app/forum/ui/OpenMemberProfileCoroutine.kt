/*
 * Opens the quoted author's member page: it hands AppServiceHub's postDelayedCallback a tag ending
 * in the user id, then starts MemberActivity with the author's id, nickname and avatar and this
 * fragment's alliance id.
 */
package app.forum.ui

import android.content.Intent
import app.bridge.AppServiceHub
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.gson.ForumQuoteArticle

suspend fun ArticleReferenceFragment.openMemberProfileCoroutine(article: ForumQuoteArticle) {
    val uid = article.userid
    AppServiceHub.getInstance()
    // For userid 42 the tag reads quoteReplyPreview_profileIcon_visitMember_42.
    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "quoteReplyPreview_profileIcon_visitMember_$uid")
    launchIntent(Intent().apply {
        putExtra("userid", article.userid)
        putExtra("nickname", article.nickname)
        putExtra("avatar", article.avatar)
        putExtra("allianceid", allianceId)
        setClass(articleDetailActivity!!, MemberActivity::class.java)
    })
}
