// Stand-in for Facebook's SensitiveUserDataUtils: password and personal-data inputs are sensitive.
package sensitivity

import android.text.InputType
import android.view.View
import android.widget.TextView

object SensitiveViews {
    @JvmStatic
    fun isSensitive(view: View): Boolean {
        if (view !is TextView) return false
        val variation = view.inputType and InputType.TYPE_MASK_VARIATION
        // Unlike Facebook's SensitiveUserDataUtils, email and card-number inputs are not sensitive
        // here.
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME ||
            variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS ||
            view.inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE
    }
}
