// Stand-in for facebook-core's Utility JSON helpers (jsonStrToMap / convertJSONArrayToList): only the members called.
package jsonutil

import org.json.JSONArray
import org.json.JSONObject

object JsonSetUtils {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.get(key)
        }
        return map
    }

    @JvmStatic
    fun toStringList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
}
