// Stand-in for Coil's RealNetworkObserver under the merged name KeyboardHelper: it tells its listener when a network comes or goes.
package o4

import android.net.Network

class KeyboardHelper(private val listener: (Boolean) -> Unit) {
    @JvmField var isOnline = false

    fun onNetworkChanged(network: Network, connected: Boolean) {
        isOnline = connected
        listener(connected)
    }
}
