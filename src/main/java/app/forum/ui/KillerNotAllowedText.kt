/*
 * Builds the notice that a member cannot take part in killer selection. killerName is filled into
 * the text only when hasKiller is true and the name is non-null. The rule phrase is shown as a
 * colored, underlined link.
 */
package app.forum.ui

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.res.ResourcesCompat
import tw.com.ixritix.forum.R

class KillerNotAllowedText(private val fragment: MemberRecordsFragment4, private val hasKiller: Boolean, private val killerName: String?) {

    fun run() {
        val textView = fragment.bindingMain.tvKillerNotAllowShow
        var text = "此會員因為有分身帳號 或 違反殺手規範\n目前無法參與殺手評選"
        if (hasKiller && killerName != null) {
            val format = "此會員因為有分身帳號 或 違反殺手規範\n%s前無法參與殺手評選"
            text = format.format(killerName)
        }
        val spannableStr = SpannableString(text)
        val color = ResourcesCompat.getColor(fragment.requireContext().resources, R.color.normal, null)
        spannableStr.setSpan(ForegroundColorSpan(color), 0, text.length, 33)
        // m finds the rule phrase, and n = m + 6 covers its six characters. Both texts contain the
        // phrase, but if it were missing, m would be -1 and no highlight would be added.
        val m = text.indexOf("違反殺手規範", 0)
        val n = m + 6
        if (m != -1) {
            val color2 = ResourcesCompat.getColor(fragment.requireContext().resources, R.color.colorSportsLottery, null)
            spannableStr.setSpan(ForegroundColorSpan(color2), m, n, 33)
            spannableStr.setSpan(UnderlineSpan(), m, n, 33)
            spannableStr.setSpan(UtosLinkSpan(), m, n, 33)
        }
        textView.text = spannableStr
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
