/*
 * Moves the phone-auth screen back to the number step. It shows the number panel with the first
 * title, hides the code panel and slides the number panel in from the right over 100 ms.
 */
package app.async

import util.ViewUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

class PhoneAuthNumberSlideTask(private val activity: PhoneAuthActivity) {
    suspend fun run() {
        val b = activity.bindingMain
        ViewUtils.show(b.rlPhoneNumber)
        b.titleText.text = activity.getString(R.string.phone_auth_title_1)
        ViewUtils.hide(b.rlCodePhoneAuth)
        YoYo.with(Techniques.SlideInRight).duration(100).playOn(b.rlPhoneNumber)
    }
}
