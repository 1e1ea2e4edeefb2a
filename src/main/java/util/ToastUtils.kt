package util

import android.content.Context
import android.widget.Toast

/** Short toasts (the image picker's error message). */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
