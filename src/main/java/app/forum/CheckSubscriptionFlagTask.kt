package app.forum

import tw.com.ixritix.forum.gson.PostSummary
import model.ArticleItem

/** 檢查是否已訂閱的 task */
internal class CheckSubscriptionFlagTask(
    private val owner: ArticleListViewModel,
    private val item: PostSummary,
    private val post: ArticleItem,
) {
    /**
     * Returns the repository's read mark (isSubscribed: the article was opened before) and copies
     * it onto post as isLoaded, the flag the row draws as read and the click tests.
     */
    fun run(): Boolean {
        var flag: Boolean = false
                val repo = owner.forumRepository
                flag = repo.isSubscribed(item.subjectId)
                post.isLoaded = flag
        return flag
    }
}
