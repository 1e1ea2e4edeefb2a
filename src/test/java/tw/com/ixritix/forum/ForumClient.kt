package tw.com.ixritix.forum

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Test support: another member's own session on the forum server stand-in (plain HTTP, apart from
 * the app's), to make the server raise notifications for the member the app is logged in as.
 */
class ForumClient(userid: String, password: String) {

    private val token: String

    init {
        val device = "client-$userid-${System.nanoTime()}"
        token = call("GET", "token/access?client_id=$device", emptyMap(), null).get("token").asString
        check(post("auth/login", mapOf("userid" to userid, "password" to password)).get("isLogin").asBoolean)
    }

    fun post(path: String, form: Map<String, String>): JsonObject = call("POST", path, form, token)

    fun get(path: String): JsonObject = call("GET", path, emptyMap(), token)

    private fun call(method: String, path: String, form: Map<String, String>, token: String?): JsonObject {
        val c = URL(TestServer.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("access-token", token)
        if (method == "POST") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            val body = form.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    }
}
