// Stand-ins for Firebase Performance's metric protos (TraceMetric, its builder, ApplicationProcessState): only the members called.
package perfmetrics

/** Stand-in for Firebase Performance's ApplicationProcessState. */
enum class ApplicationState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

/** Stand-in for Firebase Performance's TraceMetric: a named trace with its start and duration. */
class TraceMetric(@JvmField val name: String, @JvmField val clientStartTimeUs: Long, @JvmField val durationUs: Long)

/** Stand-in for Firebase Performance's TraceMetric.Builder. */
class MetricBuilder {
    @JvmField var name: String = ""
    @JvmField var clientStartTimeUs: Long = 0
    @JvmField var durationUs: Long = 0

    fun build(): Any = TraceMetric(name, clientStartTimeUs, durationUs)
}
