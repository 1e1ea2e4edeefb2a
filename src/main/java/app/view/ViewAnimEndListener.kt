package app.view

import android.animation.Animator
import android.view.View
import com.daimajia.androidanimations.library.YoYo

/**
 * End of a YoYo animation on a message view. Kind 1 (after a fade-in) hides the message again
 * once it has been read; other kinds leave it shown.
 */
class ViewAnimEndListener(private val view: View, private val kind: Int) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        if (kind == 1) {
            view.postDelayed({ view.visibility = View.GONE }, 1500L)
        }
    }
}
