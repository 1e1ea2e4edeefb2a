/*
 * Forwards network callbacks to a target chosen by kind. Kind 0 refreshes the shared
 * ConnectivityManagerHolder and re-applies a ClickListener's state from its own readState when a
 * network is lost or its capabilities change. Any other kind reports loss to a KeyboardHelper, and
 * kind 1 also reports availability. Events that a kind does not handle fall through to the base
 * callback.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import o4.KeyboardHelper
import z2.ConnectivityManagerHolder

/**
 * Network callback with two roles: kind 0 refreshes a [ClickListener]'s state,
 * kind 1 reports availability changes to a [KeyboardHelper].
 */
class ConnectivityCallback(
    val kind: Int,
    val target: Any?,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            1 -> {
                // The target must match the kind, because a target of another type makes this cast
                // throw.
                target as KeyboardHelper
                target.onNetworkChanged(network = network, true)
            }

            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                ConnectivityManagerHolder.getInstance().refresh()
                val clickListener = target as ClickListener
                clickListener.setState(clickListener.readState())
            }

            else -> {
                // Every kind other than 0 lands here, so any value besides 0 and 1 is also treated
                // as having a KeyboardHelper target.
                target as KeyboardHelper
                target.onNetworkChanged(
                    network = network,
                    connected = false,
                )
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities,
    ) {
        when (kind) {
            0 -> {
                ConnectivityManagerHolder.getInstance()
                    .refresh()
                val clickListener = target as ClickListener
                clickListener.setState(clickListener.readState())
            }

            else -> {
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }
}
