package x1

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** A drawer listener that only follows the slide: the drawer's offset, 0 closed to 1 open. */
interface SlideListener : DrawerLayout.DrawerListener {

    fun onSlide(slideOffset: Float)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = onSlide(slideOffset.coerceIn(0f, 1f))

    override fun onDrawerOpened(drawerView: View) = onSlide(1f)

    override fun onDrawerClosed(drawerView: View) = onSlide(0f)

    override fun onDrawerStateChanged(newState: Int) {}
}
