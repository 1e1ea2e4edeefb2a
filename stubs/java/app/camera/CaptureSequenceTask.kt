// Stand-in for datatransport Uploader's offline critical section: the upload is rescheduled with the attempt raised by one.
package app.camera

import app.log.SynchronizedTask
import app.network.retry.EventUploader
import event.EventRecord

class CaptureSequenceTask(@JvmField val attempt: Int, @JvmField val uploader: EventUploader, @JvmField val record: EventRecord) : SynchronizedTask {
    override fun execute(): Any? {
        uploader.scheduler.schedule(record, attempt + 1)
        return null
    }
}
