/*
 * Refreshes the textPredictTwo view only when ViewUtils reports that it needs it.
 */
package app.async

import tw.com.ixritix.forum.activity.MainActivity

internal fun MainActivity.MainTextRefreshCoroutine() {
    if (util.ViewUtils.shouldRefresh(bindingMain.textPredictTwo)) {
        util.ViewUtils.refresh(bindingMain.textPredictTwo)
    }
}
