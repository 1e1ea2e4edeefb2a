/*
 * Holds an article thread's posts with its push and tracing state for one board.
 */
package app.forum.data

import article.ArticleData

data class ArticleDetailList(
    val allianceId: Int,
    val articleList: ArrayList<ArticleData>,
    val pushCount: Int,
    val isPushed: Boolean,
    val articleUrl: String,
    var isTraced: Boolean,
    var tracingPostUserAmount: Int
) {
    fun getOriginalAllianceId(): Int = originalAllianceId

    // Positions start at 1; anything below maps to the first article
    fun getArticle(position: Int): ArticleData =
        articleList[if (position - 1 < 0) 0 else position - 1]

    /**
     * Set once from allianceId; as body state it is outside data-class equality.
     */
    private val originalAllianceId = allianceId
}
