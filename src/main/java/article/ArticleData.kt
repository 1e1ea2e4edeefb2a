package article

import tw.com.ixritix.forum.gson.MedalInfo
import tw.com.ixritix.forum.gson.QuoteInfo
import tw.com.ixritix.forum.gson.SingleInfo

/**
 * One floor (the first post or a reply) of an article page, copied from the page's gson
 * ReplyPost by LoadArticleLambda and read by the article detail list.
 */
class ArticleData {
    var articleId: String? = null
    var userId: String? = null
    var nickname: String? = null
    var content: String? = null
    var postdate: String? = null
    var quoteArticleId: String? = null
    var quote: QuoteInfo? = null
    var avatar: String? = null
    var includePrediction: Int = 0
    var floor: Int = 0
    var medal: MedalInfo? = null
    var single: SingleInfo? = null
    var hasMedal: Boolean = false
    var hasSingle: Boolean = false
    var hasMedalOrSingle: Boolean = false
    var isArticleOwner: Boolean = false

    /** Both a medal and a single killer. */
    fun isDoubleKiller(): Boolean = hasMedal && hasSingle
}
