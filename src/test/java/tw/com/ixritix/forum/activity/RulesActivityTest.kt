package tw.com.ixritix.forum.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.R

@RunWith(RobolectricTestRunner::class)
class RulesActivityTest {

    /** The drawer's rules item opens the rules page: the rules shown, the loading bar gone; the back link shows and closes it. */
    @Test
    fun rulesPageShowsFromTheDrawer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bindingNav.settingsItem.performClick()   // the drawer's "rules" item (MainNavSetupCoroutine)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(RulesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.bindingMain.rlSportsRules.visibility)
        assertEquals(View.GONE, activity.bindingMain.progressbarRules.visibility)
        val rules = activity.findViewById<TextView>(R.id.textview_rules)!!
        assertTrue(rules.isShown)
        assertEquals(activity.getString(R.string.rules_content), rules.text.toString())

        // The back link stands outside the header that the page hides.
        assertTrue(activity.bindingMain.llBackRules.isShown)
        activity.bindingMain.llBackRules.performClick()
        assertTrue(activity.isFinishing)
    }
}
