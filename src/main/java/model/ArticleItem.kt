package model

/**
 * One row of an article list, built from a gson PostSummary (LoadNextPageTask) plus the list's
 * own state: subscription, selection and whether the article has been opened ([isLoaded]; an
 * opened article's title is drawn light instead of bold).
 */
class ArticleItem {
    var subjectId: String? = null
    var allianceId: Int = 0
    var title: String? = null
    var userId: String? = null
    var userName: String? = null
    var replyCount: Int = 0
    /** The reply count as shown, e.g. "1千+" for 1000 or more. */
    var replyCountText: String? = null
    var excerpt: String? = null
    var isTop: Boolean = false
    var isHidden: Boolean = false
    var isReported: Boolean = false
    var isSubscribed: Boolean = false
    var isSelected: Boolean = false
    var isLoaded: Boolean = false
}
