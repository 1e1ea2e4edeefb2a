/*
 * Makes the owning fragment's dialog window fill the screen, centred vertically on a transparent
 * background, and prints any exception instead of throwing it.
 */
package app.forum.ui

import android.view.Gravity

class DialogLayoutCoroutine (private val owner: ArticlePredictionsFragment) {
    fun run() {
        try {
            val window = owner.dialog?.window
            window?.apply {
                // -1 is MATCH_PARENT for both width and height.
                setLayout(-1, -1)
                setGravity(Gravity.CENTER_VERTICAL)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
