/*
 * Puts the white drop-down arrow on the right side of the main screen's gameTime text at the
 * drawable's intrinsic size, loaded with no theme.
 */
package app.async

import androidx.core.content.res.ResourcesCompat
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MainActivity

class MainActivityDropdownIconTask (
    private val mainActivity: MainActivity
) {
    /** 在聯盟名稱右側顯示下拉箭頭*/
    suspend operator fun invoke() {
        val dropDownIcon = ResourcesCompat.getDrawable(mainActivity.resources,
            R.drawable.ic_arrow_drop_down_white,null)
        mainActivity.bindingMain.gameTime.setCompoundDrawablesWithIntrinsicBounds(null,
            null,dropDownIcon,null)
    }
}
