package tw.com.ixritix.forum.activity

import android.content.ContentUris
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.article.detail.ImageJsInterface
import app.bridge.TaggedHolder
import coil.request.SuccessResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestServer
import tw.com.ixritix.forum.TestLogin

/**
 * Job 15: an image in an article floor opens the image viewer. Seeded article 10000000001003
 * (bob's) has an image of the forum server stand-in in its first floor.
 */
@RunWith(RobolectricTestRunner::class)
class ShowWebImageActivityTest {

    private var main: ActivityController<MainActivity>? = null
    private var detail: ActivityController<ArticleDetailActivity>? = null
    private var viewer: ActivityController<ShowWebImageActivity>? = null

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    @Before
    fun startApp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
    }

    @After
    fun stopApp() {
        viewer?.pause()?.stop()?.destroy()
        detail?.pause()?.stop()?.destroy()
        main?.pause()?.stop()?.destroy()
    }

    /** The seeded floor's image, on the server the app's base URL names. */
    private fun seededImage() = TestServer.server.baseUrl() + "upload/forum/dodgers.png"

    private fun webViews(root: View, out: MutableList<WebView> = ArrayList()): List<WebView> {
        if (root is WebView) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) webViews(root.getChildAt(i), out)
        return out
    }

    /** The article's floor with the image; its page script calls imagelistener.openImage(src) on a tap. */
    private fun openImageFromFloor(): Intent {
        val intent = Intent()
            .putExtra("subjectid", "10000000001003")
            .putExtra("title", "道奇新球季展望")
            .putExtra("replyCount", 0)
            .putExtra("allianceid", 1)
            .putExtra("from", "ARTICLE_LIST_FRAGMENT")
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.ArticleDetailActivity")
        detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().visible()
        val activity = detail!!.get()
        var floor: WebView? = null
        waitUntil("the floor with the image") {
            floor = webViews(activity.window.decorView).firstOrNull { (it.tag as? String)?.contains("<img") == true }
            floor != null
        }
        val src = Regex("src=\"([^\"]+)\"").find(floor!!.tag as String)!!.groupValues[1]
        assertEquals(seededImage(), src)
        val bridge = shadowOf(floor).getJavascriptInterface("imagelistener") as ImageJsInterface
        bridge.openImage(src)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull("the image viewer is started", started)
        assertEquals(ShowWebImageActivity::class.java.name, started.component!!.className)
        return started
    }

    /**
     * The floor's image tap opens the viewer, which shows the image from the server; a long press
     * offers saving, which puts a JPEG into Pictures through the media store.
     */
    @Test
    fun imageIsShownAndSavedIntoPictures() {
        val intent = openImageFromFloor()
        viewer = Robolectric.buildActivity(ShowWebImageActivity::class.java, intent).setup()
        val activity = viewer!!.get()
        assertEquals(seededImage(), activity.imageUrl)

        // Loaded from the server into the viewer; not a GIF, so the download link is offered.
        waitUntil("the image") { activity.imageResult is SuccessResult && activity.binding.contentOne.drawable != null }
        waitUntil("the download link") { activity.binding.textviewDownloadShowWebImage.visibility == View.VISIBLE }

        // Long press: the save dialog; its view saves the image.
        activity.binding.contentOne.performLongClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.textview_save_show_web_image)!!.performClick()

        waitUntil("the saved message") {
            activity.binding.textviewDownloadMsgShowWebImage.text.toString() == activity.getString(R.string.show_image_download_ok)
        }
        assertTrue(!activity.isDownloading)
        activity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH),
            null, null, null
        )!!.use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // Written as JPEG, so the media store gives the name a .jpg ending.
            assertTrue(c.getString(1), c.getString(1).startsWith("dodgers.png"))
            assertTrue(c.getString(2), c.getString(2).trimEnd('/') == Environment.DIRECTORY_PICTURES)
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0))
            val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            assertTrue("a JPEG", bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        }
    }

    /** The intent OpenImageLambda builds for an image URL. */
    private fun viewerFor(url: String): ShowWebImageActivity {
        val intent = Intent()
            .putExtra("image", url)
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.ShowWebImageActivity")
        viewer = Robolectric.buildActivity(ShowWebImageActivity::class.java, intent).setup()
        return viewer!!.get()
    }

    /**
     * An image that cannot be fetched (nothing listens on port 1): the failure message, and no download
     * link or save dialog.
     */
    @Test
    fun unreachableImageShowsTheFailureMessage() {
        val activity = viewerFor("http://127.0.0.1:1/upload/forum/dodgers.png")
        waitUntil("the failure message") { activity.binding.messageText.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.show_image_render_fail), activity.binding.messageText.text.toString())
        assertEquals(0, activity.binding.loadingBar.progress)
        assertEquals(View.GONE, activity.binding.textviewDownloadShowWebImage.visibility)
        assertNull(activity.binding.contentOne.drawable)
    }

    /**
     * The download's progress reaches its end (the URL is new to the caches, so it is fetched): the
     * progress bar and percentage go. A tap on the image hides both bars and the next shows them
     * again; close finishes the viewer.
     */
    @Test
    fun progressEndsTapTogglesTheBarsAndCloseFinishes() {
        val activity = viewerFor(seededImage() + "?fresh=" + System.nanoTime())
        waitUntil("the image") { activity.binding.contentOne.drawable != null }
        waitUntil("the finished progress") { activity.binding.loadingBar.visibility == View.GONE }
        assertEquals(100, activity.binding.loadingBar.progress)
        assertEquals(View.GONE, activity.binding.textviewPercent.visibility)
        assertEquals(View.VISIBLE, activity.binding.headerShowWebImage.visibility)

        activity.binding.contentOne.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.headerShowWebImage.visibility)
        assertEquals(View.GONE, activity.binding.footerShowWebImage.visibility)

        activity.binding.contentOne.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.headerShowWebImage.visibility)
        assertEquals(View.VISIBLE, activity.binding.footerShowWebImage.visibility)

        activity.binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
