/*
 * Checks that the launcher intent resolves to MainActivity, and that an activity built from that
 * intent shows its toolbar and drawer while the application counts itself as in the foreground.
 */
package tw.com.ixritix.forum

import android.app.Activity
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.ixritix.forum.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The manifest's launcher entry starts MainActivity, which shows its toolbar and holds the drawer. */
    @Test
    fun launcherStartsMainActivityWithToolbarAndDrawer() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(app, MainApplication.instance)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // The class is loaded from the intent's component rather than named directly, so the
        // activity built is the one the manifest launches.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get() as MainActivity

        assertEquals(View.VISIBLE, activity.bindingMain.toolbar.visibility)
        // Identity checks show the bindings hold the views inside the activity's shown layout, not
        // separately inflated copies.
        assertSame(activity.bindingMain.toolbar, activity.findViewById(R.id.toolbar))
        assertSame(activity.binding.drawerLayout, activity.findViewById(R.id.drawer_layout))
        assertEquals(true, app.isInForeground)
    }
}
