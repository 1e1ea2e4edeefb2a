package tw.com.ixritix.forum.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bridge.TaggedHolder
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestServer
import java.io.File
import java.io.FileOutputStream
import tw.com.ixritix.forum.TestLogin

/**
 * The post / reply editor (jobs 17-19) against the forum server stand-in, started as its callers
 * start it (the main screen's post button, the article's reply and quote-reply).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostArticleActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server
    private lateinit var main: MainActivity

    @Suppress("UNCHECKED_CAST")
    private fun screen(name: String): Class<Activity> =
        Class.forName("tw.com.ixritix.forum.activity.$name") as Class<Activity>

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** The app's start (token), then alice's password login stored as the login path stores it. */
    @Before
    fun startLoggedIn() {
        screen("PostArticleActivity")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
        TestLogin.awaitStartCalls()
        val login = runBlocking { ApiProvider.getService().login("alice", "alice123") }.body()!!
        TaggedHolder.getInstance().setPhoneAuthed(true)
        TaggedHolder.getInstance().setLoginData(Gson().toJson(login))
    }

    private fun editor(vararg extras: Pair<String, Any>): Activity {
        val intent = Intent().setClassName(app, "tw.com.ixritix.forum.activity.PostArticleActivity")
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        return Robolectric.buildActivity(screen("PostArticleActivity"), intent).setup().get()
    }

    private fun Activity.type(title: String?, content: String) {
        if (title != null) findViewById<EditText>(R.id.edit_title_post_article)!!.setText(title)
        findViewById<EditText>(R.id.edit_content_post_article)!!.setText(content)
    }

    private fun Activity.send() {
        findViewById<View>(R.id.textview_post_article_toolbar)!!.performClick()
    }

    /** The message of the newest dialog once it is not the "sending" one. */
    private fun errorShown(): String {
        var message = ""
        waitUntil("an error dialog") {
            val d: Dialog? = ShadowDialog.getLatestDialog()
            message = d?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
            message.isNotEmpty() && message != "文章送出中，請稍後"
        }
        return message
    }

    private fun articlesOf(board: Int) =
        runBlocking { ApiProvider.getService().getArticleList(0, board, 0, 0, "a") }.body()!!.list

    private fun floorsOf(subjectid: String) =
        runBlocking { ApiProvider.getService().getArticle(subjectid, 0, 0, "0") }.body()!!.list

    /** Job 17: a new article on the board the main screen passes is on the server; result 2002 with the board. */
    @Test
    fun newArticleIsPostedOnTheBoard() {
        val activity = editor("from" to 111100001, "allianceid" to 3)
        activity.type("季後賽預測", "湖人會進季後賽")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals(2002, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("allianceid", 0))
        assertTrue(articlesOf(3).any { it.title == "季後賽預測" })
    }

    /** An expired access token (0103) while logged in: the login service is started and the post sent again, and it lands. */
    @Test
    fun postRefusedForItsTokenIsSentAgain() {
        server.expireTokens()
        val activity = editor("from" to 111100001, "allianceid" to 3)
        activity.type("過期再送", "內容")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals(2002, shadowOf(activity).resultCode)
        assertEquals(1, articlesOf(3).count { it.title == "過期再送" })
    }

    /** A post the server answers 503 for, and a reply with the network down: each shows its error, and sent again once the server is back, it lands. */
    @Test
    fun postAndReplyWhileTheServerIsDownShowTheirErrors() {
        val subjectid = server.postArticle(1, "bob", "停機文章")
        val post = editor("from" to 111100001, "allianceid" to 3)
        val reply = editor("from" to 111100003, "subjectid" to subjectid, "allianceid" to 1, "title" to "停機文章")
        try {
            server.outage = 503
            post.type("停機再送", "內容")
            post.send()
            assertEquals(post.getString(R.string.post_error), errorShown())
            ShadowDialog.getLatestDialog().dismiss()
            server.outage = -1
            reply.type(null, "斷線再送")
            reply.send()
            assertEquals(reply.getString(R.string.reply_error_post_article), errorShown())
        } finally {
            server.outage = 0
        }
        post.send()
        reply.send()
        waitUntil("both editors to close") { post.isFinishing && reply.isFinishing }
        assertEquals(1, articlesOf(3).count { it.title == "停機再送" })
        assertEquals("斷線再送", floorsOf(subjectid).last().content)
    }

    /** The checks as written: no title, then text without letters, digits or emoji; an emoji alone passes. */
    @Test
    fun titleAndContentChecks() {
        val activity = editor("from" to 111100001, "allianceid" to 3)
        activity.type("", "內容")
        activity.send()
        assertEquals("請輸入標題", errorShown())
        activity.type("只有標點", "!!!")
        activity.send()
        assertEquals("請輸入內容", errorShown())
        activity.type("表情", "👍")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        assertTrue(articlesOf(3).any { it.title == "表情" })
    }

    /** A board the server refuses (0313) shows the post error (90001001); the editor stays. */
    @Test
    fun refusedPostShowsTheServerError() {
        val activity = editor("from" to 111100001)
        activity.type("沒有看板", "內容")
        activity.send()
        assertEquals(activity.getString(R.string.post_error), errorShown())
        assertFalse(activity.isFinishing)
    }

    /** Back asks first (the leave dialog); "continue editing" keeps the editor, "leave" closes it without a result. */
    @Test
    fun backAsksBeforeLeaving() {
        val activity = editor("from" to 111100001, "allianceid" to 3)
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.imageview_goback_post_article_toolbar)!!.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** Job 18: a reply (the article's reply button) becomes the last floor; result 2003. */
    @Test
    fun replyBecomesTheLastFloor() {
        val subjectid = server.postArticle(1, "bob", "新文章")
        val activity = editor("from" to 111100003, "subjectid" to subjectid, "allianceid" to 1, "title" to "新文章")
        assertEquals("新文章", activity.findViewById<EditText>(R.id.edit_title_post_article)!!.text.toString())
        activity.type(null, "我也這麼覺得")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals(2003, shadowOf(activity).resultCode)
        assertEquals("我也這麼覺得", floorsOf(subjectid).last().content)
    }

    /** Job 26: the server has forgotten the session (a restart): the reply is sent again once the token is new and the member logged in again. */
    @Test
    fun replyAfterTheServerForgetsTheSessionLands() {
        // alice's login kept as the login screen keeps it, for the login service to log her in again.
        TaggedHolder.getInstance().putPref("alice", "login_userid")
        TaggedHolder.getInstance().putPref("alice123", "login_passwd")
        TaggedHolder.getInstance().putPref("input", "lastLoginType")
        val subjectid = server.postArticle(1, "bob", "重啟後回覆")
        // A while after the start's login check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        server.forgetSessions()
        val activity = editor("from" to 111100003, "subjectid" to subjectid, "allianceid" to 1, "title" to "重啟後回覆")
        activity.type(null, "伺服器重啟後")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals(2003, shadowOf(activity).resultCode)
        assertEquals("伺服器重啟後", floorsOf(subjectid).last().content)
    }

    /** Job 18: a quote-reply names the quoted floor; cancelling the quote sends a plain reply. */
    @Test
    fun quoteReplyAndCancelledQuote() {
        val subjectid = server.postArticle(1, "bob", "引用測試")
        server.reply(subjectid, "bob", "第一樓回覆")
        val quoted = floorsOf(subjectid).last()
        val quoting = editor("from" to 111100004, "subjectid" to subjectid, "title" to "引用測試",
            "floor" to quoted.floor, "articleId" to quoted.articleId)
        assertEquals(View.VISIBLE, quoting.findViewById<View>(R.id.rl_reference_post_article)!!.visibility)
        quoting.type(null, "引用你的話")
        quoting.send()
        waitUntil("the editor to close") { quoting.isFinishing }
        assertEquals(2003, shadowOf(quoting).resultCode)
        assertEquals(quoted.articleId, floorsOf(subjectid).last().quoteArticleId)

        val cancelled = editor("from" to 111100004, "subjectid" to subjectid, "title" to "引用測試",
            "floor" to quoted.floor, "articleId" to quoted.articleId)
        cancelled.findViewById<View>(R.id.btn_cancel_reference_post_article)!!.performClick()
        assertEquals(View.GONE, cancelled.findViewById<View>(R.id.rl_reference_post_article)!!.visibility)
        cancelled.type(null, "不引用了")
        cancelled.send()
        waitUntil("the editor to close") { cancelled.isFinishing }
        assertEquals(null, floorsOf(subjectid).last().quoteArticleId)
    }

    /** Reply errors: an article that cannot be replied (0314) and a quoted floor of another article (0319). */
    @Test
    fun replyErrorsShowTheirDialogs() {
        val gone = editor("from" to 111100003, "subjectid" to "nosuchsubject", "title" to "x")
        gone.type(null, "回覆")
        gone.send()
        assertEquals(gone.getString(R.string.reply_error_post_article), errorShown())

        val subjectid = server.postArticle(1, "bob", "甲")
        val other = server.postArticle(1, "bob", "乙")
        server.reply(other, "bob", "乙的回覆")
        val foreign = floorsOf(other).last()
        val wrongQuote = editor("from" to 111100004, "subjectid" to subjectid, "title" to "甲",
            "floor" to foreign.floor, "articleId" to foreign.articleId)
        wrongQuote.type(null, "引用別篇")
        wrongQuote.send()
        assertEquals("引用的樓層不存在", errorShown())
        // 0319 drops the quote: the next send is a plain reply.
        assertEquals(View.GONE, wrongQuote.findViewById<View>(R.id.rl_reference_post_article)!!.visibility)
    }

    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Picks an image through the chooser the insert-image button starts (CAMERA granted). */
    private fun Activity.insertImage(uri: Uri) {
        findViewById<View>(R.id.image_insert_image_post_article)!!.performClick()
        val chooser = shadowOf(this).nextStartedActivityForResult
        assertEquals(7460, chooser.requestCode)
        shadowOf(this).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Job 19: images are uploaded and shown; removing one keeps the others' URLs, also after an earlier removal. */
    @Test
    fun insertedImagesAreUploadedAndTheRemovedOneLeaves() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = editor("from" to 111100001, "allianceid" to 2)
        val rows = activity.findViewById<LinearLayout>(R.id.linearlayout_images_post_article)!!
        val progress = activity.findViewById<View>(R.id.number_progress_bar_post_article)!!
        fun insert(name: String, color: Int, count: Int) {
            activity.insertImage(photo(name, color))
            // Each upload shows the progress bar until the server answered.
            waitUntil("upload $count") { rows.childCount == count && progress.visibility == View.GONE }
        }
        fun remove(row: Int) = rows.getChildAt(row).findViewById<View>(R.id.btn_add_photo_view_remove)!!.performClick()
        insert("red.jpg", Color.RED, 1)
        insert("blue.jpg", Color.BLUE, 2)
        remove(0)
        insert("green.jpg", Color.GREEN, 3)
        remove(2)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { rows.getChildAt(it).visibility })

        activity.type("三張圖留一張", "圖")
        activity.send()
        waitUntil("the editor to close") { activity.isFinishing }
        val posted = articlesOf(2).first { it.title == "三張圖留一張" }
        val content = floorsOf(posted.subjectId).first().content
        val urls = Regex("<img src=\"([^\"]*/upload/forum/[^\"]*)\"").findAll(content).map { it.groupValues[1] }.toList()
        assertEquals(1, urls.size)
        val bytes = OkHttpClient().newCall(Request.Builder().url(urls[0]).build()).execute().body!!.bytes()
        val pixel = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(10, 10)
        assertTrue("the blue picture stays", Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60)
    }

    private fun shownViews(root: View, out: MutableList<View> = ArrayList()): List<View> {
        if (root.visibility != View.VISIBLE) return out
        out.add(root)
        if (root is android.view.ViewGroup) for (k in 0 until root.childCount) shownViews(root.getChildAt(k), out)
        return out
    }

    private fun shownTexts(root: View, out: MutableList<String> = ArrayList()): List<String> {
        if (root.visibility != View.VISIBLE) return out
        if (root is TextView) out.add(root.text.toString())
        if (root is android.view.ViewGroup) for (k in 0 until root.childCount) shownTexts(root.getChildAt(k), out)
        return out
    }

    /** Job 17 from the main screen: its post button opens the editor; the new article then shows in the board's list. */
    @Test
    fun postFromTheMainScreenShowsInTheList() {
        main.findViewById<View>(R.id.tv_post_article_list)!!.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(1004, started.requestCode)
        assertEquals(111100001, started.intent.getIntExtra("from", 0))
        val editor = Robolectric.buildActivity(screen("PostArticleActivity"), started.intent).setup().get()
        // No board chosen on the main screen yet: the editor's board picker (from=111100002) chooses one
        // from the boards the app loaded at its start.
        waitUntil("the boards") { TaggedHolder.getInstance().allianceConfig.group != null }
        editor.findViewById<View>(R.id.tv_article_board_select)!!.performClick()
        val picker = (editor as androidx.fragment.app.FragmentActivity).supportFragmentManager
        var board: View? = null
        waitUntil("the board picker") {
            val root = (picker.findFragmentByTag("board_choose_dialog_fragment") as androidx.fragment.app.DialogFragment?)?.view
            board = root?.let { r -> shownViews(r).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "NBA" } }
            board != null
        }
        var row: View = board!!
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        waitUntil("the chosen board") { editor.findViewById<TextView>(R.id.tv_article_board_select)!!.text.toString() == "美國職籃" }
        editor.type("主畫面發的文", "從主畫面發文")
        editor.send()
        waitUntil("the editor to close") { editor.isFinishing }
        assertEquals(2002, shadowOf(editor).resultCode)
        shadowOf(main).receiveResult(started.intent, 2002, shadowOf(editor).resultIntent)
        waitUntil("the list to show the new article") { shownTexts(main.window.decorView).contains("主畫面發的文") }
    }

    /** Job 18 from the article: its reply button opens the editor on the article; after the reply the article shows it as its last floor. */
    @Test
    fun replyFromTheArticleShowsAsItsLastFloor() {
        val subjectid = server.postArticle(1, "bob", "從文章回覆")
        val intent = Intent().putExtra("subjectid", subjectid).putExtra("title", "從文章回覆").putExtra("replyCount", 0)
            .putExtra("allianceid", 1).putExtra("from", "ARTICLE_LIST_FRAGMENT")
            .setClassName(app, "tw.com.ixritix.forum.activity.ArticleDetailActivity")
        val article = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().visible().get()
        waitUntil("the article") { shownTexts(article.window.decorView).contains("1樓") }
        article.findViewById<View>(R.id.imageview_reply_article_detail)!!.performClick()
        waitUntil("the editor") { shadowOf(article).peekNextStartedActivityForResult() != null }
        val started = shadowOf(article).nextStartedActivityForResult
        assertEquals(111100003, started.intent.getIntExtra("from", 0))
        val editor = Robolectric.buildActivity(screen("PostArticleActivity"), started.intent).setup().get()
        editor.type(null, "文章頁來的回覆")
        editor.send()
        waitUntil("the editor to close") { editor.isFinishing }
        shadowOf(article).receiveResult(started.intent, 2003, null)
        waitUntil("the reply on the article") { shownTexts(article.window.decorView).contains("2樓") }
    }
}
