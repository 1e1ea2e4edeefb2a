// Stand-in for facebook-core's GraphRequest as the Conversions-API gateway reads it: path, parameters (as JSON) and the custom events.
package requests

import org.json.JSONObject

class ApiRequest(
    @JvmField var graphPath: String?,
    @JvmField var parameters: JSONObject?,
    @JvmField var customEvents: Any?,
) {
    override fun toString(): String = "{Request: graphPath: $graphPath, parameters: $parameters}"
}
