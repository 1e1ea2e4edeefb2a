package tw.com.ixritix.forum.api

import android.app.Activity

/** Login results handed back to the screen that opened LoginActivity. */
object ApiClient {
    /**
     * The activity result for a finished login, by where the login was started from (the
     * "loginFrom" extra): a login opened from the player search (1000004) answers 2009, which
     * PlayerSearchActivity waits for; every other source gets RESULT_OK.
     */
    @JvmStatic
    fun getResultCode(loginFrom: Int): Int = when (loginFrom) {
        1000004 -> 2009
        else -> Activity.RESULT_OK
    }
}
