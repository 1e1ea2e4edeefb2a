// Stand-in for Facebook SDK's Graph request types under the names the dispatchers import (GraphRequest, HttpMethod, LoggingBehavior are the SDK's own): only the members the dispatchers call.
package app.click

typealias GraphRequest = com.facebook.GraphRequest
typealias HttpMethod = com.facebook.HttpMethod
typealias LoggingBehavior = com.facebook.LoggingBehavior

/** The cloudbridge-settings response callback (kind 1): keeps the last response. */
class GraphCallback(@JvmField val kind: Int) : com.facebook.GraphRequest.Callback {
    @JvmField var lastResponse: com.facebook.GraphResponse? = null

    override fun onCompleted(response: com.facebook.GraphResponse) {
        lastResponse = response
    }
}

/** The login button's activity-result event. */
class FacebookEvent

/** The instrument feature gate: on while the SDK logs app events automatically. */
object FeatureGate {
    @JvmStatic
    fun isEnabled(): Boolean = com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()
}
