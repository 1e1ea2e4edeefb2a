// Stand-ins for datatransport's Uploader jobs (metrics upload and the flush of waiting contexts): only the members the dispatchers call.
package app.network.retry

import app.log.EventRecord

/** Stand-in for datatransport's client-metrics upload job: it clears the drop counters through its event store. */
class LogEventUploadTask(@JvmField val eventStore: Any?)

/** Stand-in for datatransport's Uploader flush: every waiting transport context is uploaded once. */
class LogEventFlushTask(@JvmField val store: Any?, @JvmField val uploader: Uploader) {
    /** Stand-in for datatransport's Uploader.upload(context, attempt, skipMetrics). */
    fun interface Uploader {
        fun upload(record: EventRecord, attempt: Int, skipMetrics: Boolean)
    }
}
