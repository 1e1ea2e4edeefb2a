// Stand-in for Facebook SDK's Utility (execute on the SDK executor, parseSet of a JSON array): only the members the dispatchers call.
package platform

object JsonSetUtils {
    @JvmStatic
    fun execute(task: Runnable) {
        com.facebook.FacebookSdk.getExecutor().execute(task)
    }

    @JvmStatic
    fun parseSet(value: Any?): Set<String>? {
        val array = value as? org.json.JSONArray ?: return null
        val set = HashSet<String>()
        for (i in 0 until array.length()) set.add(array.getString(i))
        return set
    }
}
