/*
 * Sets the activity's isRefreshing flag when a touch event's action code is 0. It always returns
 * false, so the view still gets its normal touch handling.
 */
package app.async

import android.view.MotionEvent
import android.view.View
import tw.com.ixritix.forum.activity.PlayerSearchActivity

final class SearchTouchListener(
    private val searchActivity: PlayerSearchActivity
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        var dispatched = false
        val a = searchActivity
        if (event.action == 0) {
            a.isRefreshing = true
        }
        return dispatched
    }
}
