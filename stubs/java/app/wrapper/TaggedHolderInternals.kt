// Library internals TaggedHolder's library cases read under their obfuscated names (appcompat, material,
// camera-view): private or package-private state of served classes, reached by reflection or an accessor in
// the library's package, and the camera-view PreviewView state the PreviewView stand-in lacks.
package app.wrapper

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import com.google.android.material.behavior.SwipeDismissAccess
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFabSize
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

private fun Any.field(name: String): Any? {
    var c: Class<*>? = javaClass
    while (c != null) {
        try {
            val f = c.getDeclaredField(name)
            f.isAccessible = true
            return f.get(this)
        } catch (e: NoSuchFieldException) {
            c = c.superclass
        }
    }
    return null
}

/** ActionMenuView's menu-builder callback (mMenuBuilderCallback) as a j.j_2. */
val ActionMenuView.I0: j.j_2?
    get() {
        val callback = field("mMenuBuilderCallback") as MenuBuilder.Callback? ?: return null
        return object : j.j_2 {
            override fun r(menu: j.l_2, item: MenuItem) = callback.onMenuItemSelected(menu, item)
            override fun n(menu: j.l_2) = callback.onMenuModeChange(menu)
        }
    }

/** ActionMenuView's item-click listener (mOnMenuItemClickListener). */
val ActionMenuView.N0: Any? get() = field("mOnMenuItemClickListener")

/** Toolbar's menu-host helper: d = its registered menu providers. */
class MenuHost(@JvmField val d: CopyOnWriteArrayList<Any?>)

val Toolbar.T0: MenuHost
    get() = MenuHost(CopyOnWriteArrayList((field("mMenuHostHelper")?.field("mMenuProviders") as Collection<*>?) ?: emptyList<Any?>()))

/** Toolbar's item-click listener (mOnMenuItemClickListener). */
val Toolbar.V0: Any? get() = field("mOnMenuItemClickListener")

/** ExtendedFloatingActionButton's extended start and end paddings, and its collapsed padding. */
val ExtendedFloatingActionButton.L0: Int get() = field("extendedPaddingStart") as Int
val ExtendedFloatingActionButton.M0: Int get() = field("extendedPaddingEnd") as Int
val ExtendedFloatingActionButton.collapsedPadding: Int get() = ExtendedFabSize(this).collapsedPadding

/** SwipeDismissBehavior: d = swipe direction. */
val SwipeDismissBehavior<*>.d: Int get() = SwipeDismissAccess.swipeDirection(this)

/** camera-view's PreviewView implementation modes. */
enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

/** camera-view's display info: d() = the current preview transformation. */
class WindowInfo {
    @JvmField var transformation: i0.j_2 = i0.j_2()
    fun d(): Any = transformation
}

private class PreviewState {
    var n: Any? = null
    var b = ImplementationMode.PERFORMANCE
    var c: i0.k_2? = null
    val d = Any()
    val f = WindowInfo()
    val j = AtomicReference<Any?>()
}

private val previewStates = WeakHashMap<PreviewView, PreviewState>()
private val PreviewView.state: PreviewState get() = synchronized(previewStates) { previewStates.getOrPut(this) { PreviewState() } }

/** PreviewView's camera info (n), implementation mode (b), implementation (c), transform (d), display (f) and output transform (j). */
var PreviewView.n: Any?
    get() = state.n
    set(value) { state.n = value }
val PreviewView.b: ImplementationMode get() = state.b
var PreviewView.c: i0.k_2
    get() = state.c!!
    set(value) { state.c = value }
val PreviewView.d: Any get() = state.d
val PreviewView.f: WindowInfo get() = state.f
val PreviewView.j: AtomicReference<Any?> get() = state.j

