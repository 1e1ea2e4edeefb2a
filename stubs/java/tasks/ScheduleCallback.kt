// Stand-in for datatransport's TransportScheduleCallback: told null on success or the failure.
package tasks

fun interface ScheduleCallback {
    fun onScheduled(error: Exception?)
}
