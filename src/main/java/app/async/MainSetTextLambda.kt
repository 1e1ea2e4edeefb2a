/*
 * Refreshes the main screen's header through MainActivity.updateHeader, then puts the login
 * result's name into the title text.
 */
package app.async

import app.data.LoginResult
import tw.com.ixritix.forum.activity.MainActivity

suspend fun mainSetText(activity: MainActivity, result: LoginResult) {
    with(activity) {
        MainActivity.updateHeader(this)
        bindingMain.titleText.run {
            text = result.name
        }
    }
}
