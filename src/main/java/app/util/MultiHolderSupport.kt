package app.util

import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import java.util.WeakHashMap

// The library members MultiHolder's library cases read under their obfuscated names, on the served
// AppBarLayout and ScrimInsetsFrameLayout classes.

private val appBarInsets = WeakHashMap<AppBarLayout, p1.r1_2?>()

/** The last window insets the app bar applied (m). */
var AppBarLayout.m: p1.r1_2?
    get() = appBarInsets[this]
    set(value) {
        appBarInsets[this] = value
    }

/** The top inset from the last applied insets (the library's package-private getTopInset). */
fun AppBarLayout.getTopInset(): Int = m?.b() ?: 0

private val scrimRects = WeakHashMap<ScrimInsetsFrameLayout, Rect>()
private val scrimForegrounds = WeakHashMap<ScrimInsetsFrameLayout, Drawable?>()
private val scrimInsets = WeakHashMap<ScrimInsetsFrameLayout, p1.r1_2>()

/** The insets rect (c). */
var ScrimInsetsFrameLayout.c: Rect
    get() = scrimRects.getOrPut(this) { Rect() }
    set(value) {
        scrimRects[this] = value
    }

/** The inset foreground drawable (b). */
var ScrimInsetsFrameLayout.b: Drawable?
    get() = scrimForegrounds[this]
    set(value) {
        scrimForegrounds[this] = value
    }

/** onInsetsChanged (a). */
fun ScrimInsetsFrameLayout.a(insets: p1.r1_2) {
    scrimInsets[this] = insets
    invalidate()
}
