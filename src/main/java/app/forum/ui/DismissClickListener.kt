/*
 * Closes the delete-reason dialog on click; every type value, 0 or otherwise, dismisses it.
 */
package app.forum.ui

import android.view.View

class DismissClickListener(
    val dialogFragment: DeleteReasonDialogFragment,
    val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> dialogFragment.dismiss()
            else -> dialogFragment.dismiss()
        }
    }
}
