// Stand-in for Material's Snackbar under its obfuscated name, handed to the served Snackbar: f(view, text) makes
// an indefinite snackbar, c is its view, g() shows it.
package u8

import android.view.View
import com.google.android.material.snackbar.Snackbar

class g_2 private constructor(private val snackbar: Snackbar) {
    val c: View get() = snackbar.view

    fun g() = snackbar.show()

    companion object {
        @JvmStatic
        fun f(view: View, text: CharSequence): g_2 = g_2(Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE))
    }
}
