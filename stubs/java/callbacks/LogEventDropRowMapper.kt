// Stand-in for datatransport DefaultScheduler's critical section: the decorated event is stored and an upload scheduled.
package callbacks

import app.log.SynchronizedTask
import scheduling.TransportScheduler

class LogEventDropRowMapper(
    @JvmField val scheduler: TransportScheduler,
    @JvmField val record: events.EventRecord,
    @JvmField val event: events.TransportEvent,
    @JvmField val kind: Int,
) : SynchronizedTask {
    override fun execute(): Any? {
        (scheduler.eventStore as app.log.LogEventStore).persist(record, event)
        scheduler.workScheduler.schedule(record, 1)
        return null
    }
}
