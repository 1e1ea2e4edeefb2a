/*
 * Rebinds the navigation item layout's click handler. After clearing it, the layout ends with one
 * MainMenuClickListener built with code 16.
 */
package app.async

import android.widget.RelativeLayout
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.MainActivity

final class NavClickBinder(
    private val mainActivity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = mainActivity
        val layout = b.bindingNav.navItemLayout as RelativeLayout

        layout.setOnClickListener(null)

        (b.bindingNav.navItemLayout as RelativeLayout).setOnClickListener(MainMenuClickListener(b, 16))
    }
}
