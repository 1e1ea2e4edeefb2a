package tw.com.ixritix.forum

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import forumstub.ForumServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The forum server stand-in (stubs/server) answers over plain HTTP on 127.0.0.1. */
class ForumServerSmokeTest {

    private val server = ForumServer()
    private val client = OkHttpClient()
    private lateinit var base: String

    @Before fun start() { base = server.start() }
    @After fun stop() { server.stop() }

    private fun call(path: String, token: String?, form: Map<String, String>? = null): JsonObject {
        val builder = Request.Builder().url(base + path).header("deviceid", "device-1")
        if (token != null) builder.header("access-token", token)
        if (form != null) builder.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        client.newCall(builder.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun titles(list: JsonObject) = list.getAsJsonArray("list").map { it.asJsonObject.get("title").asString }

    @Test
    fun tokenListPostAndExpiredToken() {
        val session = call("token/access?client_id=device-1&timestamp=1&token=", null)
        assertTrue(session.get("access").asBoolean)
        assertNotNull(session.get("sid").asString)
        val token = session.get("token").asString

        val board = call("alliance/", null).getAsJsonObject("alliance")
        assertEquals("美國職棒", board.get("1").asString)
        val before = titles(call("forum/getArticleList?board=0&allianceid=1&gametype=0&page=0&sort=a", token))
        assertTrue(before.contains("道奇新球季展望"))

        assertEquals("0303", call("forum/post", token, mapOf("allianceid" to "1", "title" to "t", "content" to "c")).get("error").asString)
        assertTrue(call("auth/login", token, mapOf("userid" to "alice", "password" to "alice123")).get("isLogin").asBoolean)
        val posted = call("forum/post", token, mapOf("allianceid" to "1", "title" to "新文章", "content" to "內容"))
        assertTrue(posted.get("post").asBoolean)
        val after = titles(call("forum/getArticleList?board=0&allianceid=1&gametype=0&page=0&sort=a", token))
        assertEquals(before.size + 1, after.size)
        assertEquals("新文章", after[1]) // the pinned notice stays first

        assertEquals("0102", call("notification/getUnreadAmount", "not-a-token").get("error").asString)
        assertEquals("0101", call("notification/getUnreadAmount", null).get("error").asString)
        server.expireTokens()
        assertEquals("0103", call("notification/getUnreadAmount", token).get("error").asString)
    }
}
