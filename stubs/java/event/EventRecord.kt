// datatransport's TransportContext (the served runtime class) as RetryRunnable names it.
package event

typealias EventRecord = com.google.android.datatransport.runtime.TransportContext
