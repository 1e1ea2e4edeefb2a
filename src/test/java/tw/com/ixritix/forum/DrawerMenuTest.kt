package tw.com.ixritix.forum

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {

    /** The drawer's rules item opens RulesActivity; its login item opens LoginActivity from the main screen. */
    @Test
    fun drawerItemsOpenRulesAndLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.bindingNav.settingsItem.performClick()
        val rules = shadowOf(activity).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.RulesActivity", rules.component!!.className)

        activity.bindingNav.drawerButton.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.LoginActivity", login.component!!.className)
        assertEquals("main", login.getStringExtra("target"))
        assertEquals(1000001, login.getIntExtra("loginFrom", 0))
    }
}
