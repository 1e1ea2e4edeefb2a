// Stand-in for datatransport's TransportRuntime as the dispatchers call it (uploader.upload(context, attempt)); the served TransportRuntime does the work.
package transport

/** datatransport's TransportContext: the served runtime class. */
typealias EventRecord = com.google.android.datatransport.runtime.TransportContext

class TransportRuntime private constructor(private val runtime: com.google.android.datatransport.runtime.TransportRuntime) {

    /** Uploads the events of one transport context through the served Uploader. */
    inner class Uploader {
        fun upload(context: EventRecord, attempt: Int) {
            runtime.uploader.upload(context, attempt) {}
        }
    }

    val uploader: Uploader get() = Uploader()

    companion object {
        @JvmStatic
        fun getInstance(): TransportRuntime =
            TransportRuntime(com.google.android.datatransport.runtime.TransportRuntime.getInstance())
    }
}
