/*
 * Routes an untyped result by the callbackType given at construction: 0 shows it as a message, 1
 * moves to the phone step, and any other value finishes the flow. Type 0 casts the argument to
 * String and the others cast it to Boolean, so an argument of the wrong type throws
 * ClassCastException; a false result does nothing.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.PhoneAuthActivity

class PhoneAuthResultHandler(
    private val phoneAuthActivity: PhoneAuthActivity,
    private val callbackType: Int,
) : (Any) -> Unit
{

    override fun invoke(it: Any) {

        when(callbackType){

            0 ->{//顯示訊息
                phoneAuthActivity.showMessage(it as String)
            }

            1 ->{//成功時切換至電話步驟並關閉對話框
                if(it as Boolean)
                    phoneAuthActivity.lifecycleScope.launch {
                        phoneAuthActivity.showStep("phone")
                        phoneAuthActivity.appCompatDelegate?.dismiss()
                        // The slide task runs in its own coroutine, so this block does not wait
                        // for it.
                        phoneAuthActivity.lifecycleScope.launch {
                            PhoneAuthCodeSlideTask(phoneAuthActivity).run()
                        }
                    }
            }

            else ->{
                if(it as Boolean)
                    phoneAuthActivity.lifecycleScope.launch {
                        PhoneAuthFinishLambda(phoneAuthActivity).run()
                    }
            }
        }
    }
}
