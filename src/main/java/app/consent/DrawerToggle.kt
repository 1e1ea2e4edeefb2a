package app.consent

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import g.ArrowDrawable
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.R
import x1.SlideListener

class DrawerToggle(
   activity: Activity,
   val drawerLayout: DrawerLayout,
   toolbar: Toolbar
) : SlideListener {
    private var armed = false
    private val toolbarHelper = TaggedHolder(toolbar)

    init {
        toolbar.setNavigationOnClickListener {
            // Navigation clicks open or close the drawer only while armed is true.
            if (armed) {
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }
    }

    private val openStringRes: Int = R.string.navigation_drawer_open
    private val closeStringRes: Int = R.string.navigation_drawer_close
    private val arrowDrawable: ArrowDrawable = ArrowDrawable((toolbarHelper.primary as Toolbar).context)

    /**
     * Mirroring flips only at the ends: set at fully open (1f), cleared at fully closed (0f), and
     * kept as is in between. Each invalidateSelf runs only when a value actually changes.
     */
    override fun onSlide(slideOffset: Float) {
        val arrow = arrowDrawable
        if (slideOffset == 1f) {
            if (!arrow.mirrored) {
                arrow.mirrored = true
                arrow.invalidateSelf()
            }
        } else if (slideOffset == 0f) {
            if (arrow.mirrored) {
                arrow.mirrored = false
                arrow.invalidateSelf()
            }
        }

        if (arrow.progress != slideOffset) {
            arrow.progress = slideOffset
            arrow.invalidateSelf()
        }
    }
}
