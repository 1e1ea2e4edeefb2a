/*
 * Copies one fetched article page into the view model. It stores page in loadedCount, sortOrder in
 * subjectId, allianceId in selectedTab and title in keyword. It then rebuilds items as a new list
 * holding one ArticleData per post, in list order.
 */
package app.forum

import article.ArticleData
import tw.com.ixritix.forum.gson.ForumArticleInfo

class LoadArticleLambda(
    private val viewModel: ForumViewModel2,
    private val page: Int,
    private val sortOrder: String,
    private val article: ForumArticleInfo
) {
    operator fun invoke() {
        viewModel.loadedCount = page
        viewModel.subjectId = sortOrder
        viewModel.selectedTab = article.allianceId
        viewModel.keyword = article.title
        article.isShowingReplyNotify
        viewModel.notificationEnabled = article.isOpenReplyNotify
        viewModel.articleUrl = article.articleUrl
        val list = ArrayList<ArticleData>()
        // Items is replaced before the loop, so entries from an earlier page are discarded rather
        // than appended to. An empty article.list leaves items empty.
        viewModel.items = list
        for (post in article.list) {
            // Each pass reads items back from the view model, which is the list assigned just
            // above.
            val items = viewModel.items
            val articleData = ArticleData()
            articleData.articleId = post.articleId
            articleData.userId = post.userId
            articleData.nickname = post.nickname
            articleData.content = post.content
            post.quoteContent
            articleData.postdate = post.postdate
            articleData.quoteArticleId = post.quoteArticleId
            articleData.hasSingle = post.hasSingle()
            post.authorUrl
            post.isManager
            post.isAnalysisKing
            articleData.avatar = post.avatar
            articleData.includePrediction = post.includePrediction
            articleData.floor = post.floor
            articleData.medal = post.medal
            articleData.single = post.single
            articleData.hasMedalOrSingle = post.hasMedalOrSingle()
            articleData.hasMedal = post.hasMedal()
            articleData.floor = post.floor
            articleData.medal = post.medal
            articleData.quote = post.quote
            post.canQuote()
            articleData.isArticleOwner = post.isArticleOwner
            items.add(articleData)
        }
    }
}
