// Stand-in for datatransport's DefaultScheduler as TaskRunner reads it: backends, event store and work scheduler (served interfaces), and its logger.
package scheduling

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import java.util.logging.Logger

class TransportScheduler(
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val eventStore: Any,
    @JvmField val workScheduler: WorkScheduler,
) {
    companion object {
        @JvmField val logger: Logger = Logger.getLogger("TransportRuntime")
    }
}
