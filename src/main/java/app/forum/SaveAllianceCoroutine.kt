package app.forum

import app.bridge.TaggedHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import tw.com.ixritix.forum.gson.BoardConfig

/**
 * Stores the whole board config, serialised with Gson, under "gson_alliance" only when it carries
 * an alliance object. Returns that object, or null.
 */
suspend fun SaveAllianceCoroutine(alliance: BoardConfig): JsonObject? {
    val jsonObject: JsonObject? = alliance.getAlliance()

    jsonObject?.let {
        val holder = TaggedHolder.getInstance()
        val allianceJson = Gson().toJson(alliance).toString()

        if (allianceJson.isNotEmpty()) {
            holder.putPref(allianceJson, "gson_alliance")
        }
    }

    return jsonObject
}
