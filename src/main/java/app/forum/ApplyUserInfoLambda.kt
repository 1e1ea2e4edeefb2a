/*
 * Copies an article's two reply-notify flags and its detail list into states by postValue, then
 * sets loadingState false directly, which needs the main thread.
 */
package app.forum

import app.forum.data.ArticleDetailList
import tw.com.ixritix.forum.gson.ForumArticleInfo

internal inline fun ForumViewModel2.applyUserInfoLambda(userInfo: ForumArticleInfo, profile: ArticleDetailList) {
    with(followState) {
        postValue(userInfo.isShowingReplyNotify)
    }
    with(reportState) {
        postValue(userInfo.isOpenReplyNotify)
    }
    with(emptyState) {
        postValue(profile)
    }
    with(loadingState) {
        value = false
    }
}
