// Stand-in for datatransport's upload job (JobInfoSchedulerService's work): only the members the dispatchers call.
package upload

class Loader(@JvmField val store: Store) {
    /** The job's extras: the transport context to upload. */
    class Store(@JvmField val transportContext: Any?)
}
