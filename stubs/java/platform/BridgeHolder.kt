// Stand-in for Facebook SDK's Logger holder: only the members the dispatchers call.
package platform

object BridgeHolder {
    @JvmField val hub: Any = Any()
}
