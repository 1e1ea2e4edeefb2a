/*
 * Moves the phone-auth screen from the number step to the code step. It hides the number panel,
 * sets the second title and slides the code panel in from the left over 100 ms.
 */
package app.async

import util.ViewUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

class PhoneAuthCodeSlideTask(private val activity: PhoneAuthActivity) {
    suspend fun run() {
        val b = activity.bindingMain
        ViewUtils.hide(b.rlPhoneNumber)
        b.titleText.text = activity.getString(R.string.phone_auth_title_2)
        ViewUtils.show(b.rlCodePhoneAuth)
        YoYo.with(Techniques.SlideInLeft).duration(100).playOn(b.rlCodePhoneAuth)
    }
}
