package app.snackbar

import android.view.View

/** Builds the app's load-failure snackbars: Material snackbars that stay until dismissed. */
object Snackbar {
    fun make(view: View, text: CharSequence): com.google.android.material.snackbar.Snackbar =
        com.google.android.material.snackbar.Snackbar.make(
            view, text, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
        )
}
