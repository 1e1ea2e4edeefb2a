package app.bridge

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.TestMainApplication

@RunWith(RobolectricTestRunner::class)
class SharedCoreTest {

    /** A new process builds TaggedHolder anew over the app's preferences. */
    private fun restart(): TaggedHolder {
        TestMainApplication.forgetPreferencesHolder()
        return TaggedHolder.getInstance()
    }

    @Test
    fun loginStateAndBoardAreKeptAcrossARestart() {
        val holder = TaggedHolder.getInstance()
        assertFalse(WebNavigator.getInstance().isLoggedIn())
        assertEquals(0, holder.currentAllianceId)

        holder.setLoginData("""{"isLogin":true,"user":{"userid":"alice","nickname":"Alice"}}""")
        // as switching the board stores it (MainAllianceSwitchCoroutine)
        holder.putPref(12, "current_allianceid")

        val restarted = restart()
        assertTrue(WebNavigator.getInstance().isLoggedIn())
        assertEquals("alice", restarted.getLoginData()!!.user.userId)
        assertEquals(12, restarted.currentAllianceId)

        restarted.clearLoginData()
        assertFalse(WebNavigator.getInstance().isLoggedIn())
    }

    @Test
    fun trackedEventReachesTheAnalyticsLogWithItsLabel() {
        val before = FirebaseAnalytics.events().size
        AppServiceHub.getInstance().postDelayedCallback("clickMainMenuButton", "rules")
        ShadowLooper.idleMainLooper()
        val logged = FirebaseAnalytics.events().drop(before).single()
        assertEquals("clickMainMenuButton", logged.name)
        assertEquals("rules", logged.params.getString("label"))
    }
}
