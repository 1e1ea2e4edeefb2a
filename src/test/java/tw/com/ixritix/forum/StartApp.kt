package tw.com.ixritix.forum

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command (README): with the forum server stand-in (stubs/server) as the base URL (see
 * TestMainApplication), launches the manifest's launcher activity, prints the texts its
 * screen shows and writes the screen to target/screen.png. Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // TestMainApplication has started the forum server stand-in and named it as the base URL.
        println("== forum server stand-in at ${TestServer.server.baseUrl()}")
        show()
    }

    private fun show() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get()
        // The first loads (token, board config, the list's first page) answer on OkHttp's threads.
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(30) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        printTexts(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to ${file.path}")
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }
}
