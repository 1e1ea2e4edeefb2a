/*
 * Lets any view fade itself in by handing itself to ViewUtils.fadeIn.
 */
package app.util

import android.view.View
import util.ViewUtils

fun View.fadeIn() {
    ViewUtils.fadeIn(this)
}
