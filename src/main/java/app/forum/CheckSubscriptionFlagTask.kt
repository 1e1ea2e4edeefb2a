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
     * Returns the repository's subscription state and also copies it onto post, so both carry the
     * same value.
     */
    fun run(): Boolean {
        var flag: Boolean = false
                val repo = owner.forumRepository
                flag = repo.isSubscribed(item.getSubjectid())
                post.isSubscribed = flag
        return flag
    }
}
