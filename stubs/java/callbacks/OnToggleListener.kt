// Stand-in for Facebook SDK's FeatureManager.Callback (onToggle = onCompleted): only the members the dispatchers call.
package callbacks

interface OnToggleListener {
    fun onToggle(enabled: Boolean)
}
