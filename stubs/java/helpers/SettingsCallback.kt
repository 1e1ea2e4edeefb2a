// Stand-in for Facebook SDK's settings-refresh callback: only the members the dispatchers call.
package helpers

class SettingsCallback
