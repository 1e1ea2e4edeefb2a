package app.consent

import androidx.appcompat.widget.Toolbar

/** The toolbar the drawer toggle draws its navigation button on. */
class ToolbarDelegate(val primary: Toolbar) {

    /** The navigation button's content description: what a tap does (open / close the drawer). */
    fun setNavigationDescription(resId: Int) {
        if (resId == 0) primary.navigationContentDescription = null else primary.setNavigationContentDescription(resId)
    }
}
