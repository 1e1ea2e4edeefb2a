/*
 * Drives CameraPreviewActivity under Robolectric with native graphics, checking the capture and
 * confirm path, the discard prompt, and the screen with CAMERA denied. The camera helper grants
 * the permission before building the activity and idles the main looper so work posted during
 * setup runs. shoot then presses the shutter, waits for the confirm button to appear, and turns
 * photoUri's path into a File. Each test builds its own activity, and each sets the CAMERA grant
 * it needs before setup.
 */
package tw.com.ixritix.forum.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import java.io.File
import tw.com.ixritix.forum.TestLogin

/** Job 20: the camera screen as the avatar and post editors start it (CAMERA granted or not). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPreviewActivityTest {

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    private fun camera(): CameraPreviewActivity {
        // Granted before buildActivity, so the permission is already in place while the activity
        // is created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraPreviewActivity::class.java).setup().get()
        // Runs the work that setup posted to the main looper before the helper returns the
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        return camera
    }

    private fun CameraPreviewActivity.shoot(): File {
        // The capture finishes asynchronously, so the helper waits on the confirm button's
        // visibility rather than idling once.
        findViewById<View>(R.id.capture_button_camera_preview)!!.performClick()
        val confirm = findViewById<View>(R.id.confirm_button_camera_preview)!!
        waitUntil("the photo") { confirm.visibility == View.VISIBLE }
        // photoUri is read as a file URI; its path becomes a File so the tests can check its size
        // and whether it exists.
        return File(photoUri!!.path!!)
    }

    /** A photo is taken and handed back as RESULT_OK with its "photoUri". */
    @Test
    fun photoIsReturnedAsPhotoUri() {
        val camera = camera()
        val photo = camera.shoot()
        // While a photo is held the shutter is hidden, so a second capture can't start before
        // confirming or discarding.
        assertEquals(View.GONE, camera.findViewById<View>(R.id.capture_button_camera_preview)!!.visibility)
        camera.findViewById<View>(R.id.confirm_button_camera_preview)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The URI comes back as a string extra, so it is parsed and compared by path with the file
        // shoot returned.
        val uri = Uri.parse(shadowOf(camera).resultIntent.getStringExtra("photoUri"))
        assertEquals(photo.path, uri.path)
        assertTrue(photo.length() > 0)
        assertTrue(camera.isFinishing)
    }

    /** Closing with a photo asks first: cancel keeps it, OK deletes it and leaves without a result. */
    @Test
    fun discardAsksAndDeletesThePhoto() {
        val camera = camera()
        val photo = camera.shoot()
        val close = camera.findViewById<View>(R.id.close_button_camera_preview)!!
        close.performClick()
        // Idle so the close click's dialog is shown before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling leaves the screen open and the photo on disk.
        assertFalse(camera.isFinishing)
        assertTrue(photo.exists())

        // The same close view is clicked again and must raise a fresh dialog.
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(camera.isFinishing)
        assertFalse(photo.exists())
        // Discarding ends with RESULT_CANCELED, unlike confirm's RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).resultCode)
    }

    /** Without the CAMERA permission the camera never starts, so the shutter does nothing; close just leaves. */
    @Test
    fun deniedCameraLeavesTheShutterIdle() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraPreviewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        camera.findViewById<View>(R.id.capture_button_camera_preview)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no camera started, the shutter click sets no photo.
        assertEquals(null, camera.photoUri)
        camera.findViewById<View>(R.id.close_button_camera_preview)!!.performClick()
        // With no photo held, close finishes at once and no dialog has to be answered.
        assertTrue(camera.isFinishing)
    }
}
