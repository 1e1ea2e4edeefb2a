package common

import android.content.Context
import android.widget.Toast

/** A short toast on the application context (skipped without one). */
object ToastHelper {

    @JvmStatic
    fun show(context: Context, message: String?) {
        val app = context.applicationContext ?: return
        Toast.makeText(app, message ?: return, Toast.LENGTH_SHORT).show()
    }
}
