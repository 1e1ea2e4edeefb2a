/*
 * Shows and fades in the main screen's status text only when it is not already visible, so
 * repeated calls don't replay the fade.
 */
package app.async

import util.ViewUtils
import tw.com.ixritix.forum.activity.MainActivity

suspend fun mainStatus(activity: MainActivity) {
    with(ViewUtils) {
        activity.bindingMain.statusText.run {
            if (!isVisible(this)) {
                show(this); fadeIn(this)
            }
        }
    }
}
