// Stand-in for datatransport's ClientMetrics.Builder: only the fields the dispatchers set.
package app.metrics

class MetricsBuilder {
    var timeWindow: Any? = null
    var sourceMetrics: MutableList<Any?>? = null
    var globalMetrics: Any? = null
    var appNamespace: String = ""
}
