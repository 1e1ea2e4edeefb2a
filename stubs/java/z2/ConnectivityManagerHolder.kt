// Stand-in for WorkManager's shared network-state holder: refresh() re-reads whether the default network is connected.
package z2

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityManagerHolder private constructor() {
    @JvmField var context: Context? = null
    @JvmField var connected = false

    @Suppress("DEPRECATION")
    fun refresh() {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        connected = cm.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private val instance = ConnectivityManagerHolder()

        @JvmStatic
        fun getInstance(): ConnectivityManagerHolder = instance
    }
}
