// Stand-ins for Google measurement's service client pieces ScreenshotTask calls: only the members called.
package measurement

/** Stand-in for the measurement service's logger. */
class ServiceLogger {
    @JvmField var reported = 0
    @JvmField var initialized = false

    fun report() {
        reported++
    }
}

/** Stand-in for the measurement service: prepare() initialises its logger. */
class MeasurementService {
    @JvmField val logger = ServiceLogger()

    fun prepare() {
        logger.initialized = true
    }
}

/** Stand-in for the measurement client holding its service. */
class MeasurementClient(@JvmField val service: MeasurementService)

/** Stand-in for a measurement service request: its payload. */
class ServiceRequest(@JvmField val payload: Any?)

/** Stand-in for Google's Preconditions.checkNotNull as the client uses it. */
object Preconditions {
    @JvmStatic
    fun checkInitialized(logger: ServiceLogger?) {
        if (logger == null || !logger.initialized) throw IllegalStateException("Logger not initialized")
    }
}
