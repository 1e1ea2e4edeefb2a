/*
 * Lets the toolbar's navigation button open or close the start drawer and drives a
 * DrawerArrowDrawable's progress from the drawer slide offset it receives as a SlideListener.
 */
package app.consent

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import tw.com.ixritix.forum.R
import x1.SlideListener

class DrawerToggle(
   activity: Activity,
   val drawerLayout: DrawerLayout,
   toolbar: Toolbar
) : SlideListener {
    // Armed from the start, so the navigation button opens and closes the drawer.
    private var armed = true
    val toolbarHelper = ToolbarDelegate(toolbar)

    init {
        toolbar.setNavigationOnClickListener {
            if (armed) {
                // isDrawerVisible is also true while the drawer is only partly open, so a tap
                // during a slide closes it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }
    }

    val openStringRes: Int = R.string.navigation_drawer_open
    val closeStringRes: Int = R.string.navigation_drawer_close
    /**
     * The cast throws if the delegate's primary view is not a Toolbar.
     */
    val arrowDrawable: DrawerArrowDrawable = DrawerArrowDrawable((toolbarHelper.primary as Toolbar).context)

    override fun onSlide(slideOffset: Float) {
        val arrow = arrowDrawable
        // The mirror flips only at the exact ends. Offsets in between keep the last setting, so
        // after a full open (1f) the closing slide animates mirrored until it reaches 0f.
        if (slideOffset == 1f) {
            arrow.setVerticalMirror(true)
        } else if (slideOffset == 0f) {
            arrow.setVerticalMirror(false)
        }

        // Redraws only when the offset changed.
        if (arrow.progress != slideOffset) {
            arrow.progress = slideOffset
            arrow.invalidateSelf()
        }
    }
}
