package app.forum.model

/**
 * The tabs of a member's forum page. [tabKey] is the tab's name in tracking events.
 */
enum class ForumPage(val tabKey: String) {
    OVERVIEW("tabOverview"),
    POST("tabPost"),
    REPLY("tabReply"),
    THANKS("tabThanks");

    companion object {
        @JvmStatic
        fun getProfileTabKey(page: ForumPage): String = page.tabKey

        /** The page's path on the member's forum web page (/member/<id>/forum/<key>). */
        @JvmStatic
        fun getProfilePageKey(page: ForumPage): String = when (page) {
            OVERVIEW -> "overview"
            POST -> "posts"
            REPLY -> "replies"
            THANKS -> "thanksPosts"
        }
    }
}
