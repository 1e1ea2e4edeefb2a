package tw.com.ixritix.forum

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.bridge.TaggedHolder
import app.forum.ui.AvatarUploadFragment
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.ixritix.forum.TestLogin.waitFor
import tw.com.ixritix.forum.activity.MainActivity

/** Job 29: the member's avatar, picked from the gallery, goes to the server and into the drawer header. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarUploadTest {

    private fun photo(color: Int): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "avatar.jpg")
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Alice's login answer from the server (her own session apart from the app's). */
    private fun serverLogin() = ForumClient("alice", "alice123").get("auth/isLogin")

    private fun serverPicture(): String = serverLogin().getAsJsonObject("user").get("pictures").asString

    /** Taps the drawer's avatar, picks a [color] photo from the gallery in the sheet, and waits for the sheet to close after the upload. */
    private fun uploadFromDrawer(activity: MainActivity, color: Int) {
        activity.bindingNav.avatarNav.performClick()
        val sheet = activity.navHelper as AvatarUploadFragment
        waitFor("the avatar sheet") { sheet.isAdded && sheet.view != null }
        sheet.requireView().findViewById<View>(R.id.rl_pick_photo)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo(color)))
        // After the upload the app reloads the member; the sheet closes.
        waitFor("the sheet to close") { !sheet.isAdded }
        assertFalse(sheet.mAvatarUploadingAlertDialog.isShowing)
    }

    /** The drawer header's avatar shows [color]. */
    private fun drawerShows(activity: MainActivity, color: Int) =
        (activity.bindingNav.avatarNav.drawable as? BitmapDrawable)?.bitmap?.let { shows(it.getPixel(it.width / 2, it.height / 2), color) } == true

    private fun shows(pixel: Int, color: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(color)) < 60 }

    /** Tapping the drawer's avatar opens the sheet; a gallery photo is uploaded, the server keeps it, the drawer shows it; a second one replaces it. */
    @Test
    fun galleryPhotoBecomesTheMembersAvatar() {
        TestLogin.login("alice", "alice123")
        // As after the login screen: the server's login answer is stored.
        TaggedHolder.getInstance().setLoginData(serverLogin().toString())
        val before = serverPicture()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor("the member header") { activity.bindingNav.rlHasLoginNav.visibility == View.VISIBLE }

        uploadFromDrawer(activity, Color.BLUE)
        val after = serverPicture()
        assertNotEquals(before, after)
        assertEquals(TestServer.server.baseUrl() + "image/avatar/$after", TaggedHolder.getInstance().getLoginData()!!.user.avatarUrl)
        waitFor("the new avatar in the drawer") { drawerShows(activity, Color.BLUE) }

        val bytes = URL(TestServer.server.baseUrl() + "image/avatar/" + after).readBytes()
        val stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(100, stored.width)
        assertTrue("the blue picture", shows(stored.getPixel(50, 50), Color.BLUE))

        // The sheet opens again in the same screen, and the next picture replaces the first.
        uploadFromDrawer(activity, Color.GREEN)
        assertNotEquals(after, serverPicture())
        waitFor("the second avatar in the drawer") { drawerShows(activity, Color.GREEN) }
    }
}
