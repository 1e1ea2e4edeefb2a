/*
 * Collects boards and files each added one into at most one side list by its flags.
 */
package app.forum.data

data class AllianceList(val allianceList: ArrayList<Alliance> = ArrayList()) {
    /**
     * The side lists are body state, outside data-class equality.
     */
    private val followedAlliances = ArrayList<Alliance>()
    private val featuredAlliances = ArrayList<Alliance>()
    private val hiddenAlliances = ArrayList<Alliance>()
    fun getAlliances(): List<Alliance> = allianceList
    fun getFollowedAlliances(): List<Alliance> = followedAlliances
    fun getFeaturedAlliances(): List<Alliance> = featuredAlliances
    fun getHiddenAlliances(): List<Alliance> = hiddenAlliances
    fun addAlliance(alliance: Alliance) {
        allianceList.add(alliance)
        // Featured wins over followed, and followed over hidden; boards given to the constructor
        // are not filed.
        when {
            alliance.isFeatured -> featuredAlliances.add(alliance)
            alliance.isFollowed -> followedAlliances.add(alliance)
            alliance.isHidden -> hiddenAlliances.add(alliance)
        }
    }
}
