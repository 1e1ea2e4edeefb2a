/*
 * Decides once, at construction, whether the running app is older than the server's forced-update
 * and latest versions.
 */
package app.forum.data

import app.events.mapping.EventUtils
import tw.com.ixritix.forum.gson.VersionInfo

data class AppVersionData(val gson: VersionInfo) {
    fun getForceUpdateRequired(): Boolean = forceUpdateRequired
    fun getHasNewVersion(): Boolean = hasNewVersion
    /**
     * Declared above the two flags, which read it while initialising; no app version gives an
     * empty list and both flags false.
     */
    val thisVersionInt: List<Int> = parseVersionParts(EventUtils.getAppVersion() ?: "")
    private val forceUpdateRequired = isOlderThan(parseVersionParts(gson.getForceUpdateVersion()))
    private val hasNewVersion = isOlderThan(parseVersionParts(gson.getVersion()))

    override fun equals(other: Any?): Boolean {
        return this === other || other is AppVersionData && this.gson == other.gson
    }

    fun isOlderThan(other: ArrayList<Int>): Boolean {
        if (thisVersionInt.isEmpty()) return false
        // Pads to three parts, so 1.2 against 1.2.1 is 1.2.0 < 1.2.1, true; parts past three are
        // ignored.
        val mine = List(3) { thisVersionInt.getOrElse(it) { 0 } }
        val theirs = List(3) { other.getOrElse(it) { 0 } }
        return mine[0] < theirs[0] ||
                (mine[0] == theirs[0] && mine[1] < theirs[1]) ||
                (mine[0] == theirs[0] && mine[1] == theirs[1] && mine[2] < theirs[2])
    }

    companion object {
        fun parseVersionParts(version: String): ArrayList<Int> {
            val parts = ArrayList<Int>()
            if (version.isNotEmpty()) {
                // A part that is not an integer makes toInt throw.
                version.split(".").forEach { parts.add(it.toInt()) }
            }
            return parts
        }
    }
}
