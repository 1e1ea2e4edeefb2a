package manager

import app.bridge.TaggedHolder

/** The app's data access as the article reader calls it: the forum (board) configuration of the login state. */
class DataManager private constructor() {

    fun getForumConfig(): ForumConfig = ForumConfig()

    /** A board's archive name: the board's name in the board configuration. */
    class ForumConfig {
        fun getArchive(forumId: Int): String = TaggedHolder.getInstance().allianceConfig.getAllianceName(forumId)
    }

    companion object {
        private val INSTANCE = DataManager()

        @JvmStatic
        fun getInstance(): DataManager = INSTANCE
    }
}
