// datatransport's SynchronizationException (the served runtime class) as RetryRunnable names it.
package sync

typealias SyncException = com.google.android.datatransport.runtime.synchronization.SynchronizationException
