// Stand-in for datatransport's Uploader as RetryRunnable reads it: its context, guard, store, scheduler, and the served Uploader's logAndUpdateState as upload.
package app.network.retry

import android.content.Context
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import event.EventRecord
import store.EventDatabase

class EventUploader(
    @JvmField val context: Context,
    @JvmField val guard: EventDatabase,
    @JvmField val eventStore: Any,
    @JvmField val scheduler: WorkScheduler,
    private val uploader: Uploader?,
) {
    fun upload(record: EventRecord, attempt: Int) {
        uploader?.logAndUpdateState(record, attempt)
    }
}
