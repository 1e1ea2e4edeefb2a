// Stand-in for datatransport's SynchronizationGuard (SQLiteEventStore.runCriticalSection): runs a critical section under one lock; a failure becomes a SynchronizationException.
package store

import app.log.SynchronizedTask
import com.google.android.datatransport.runtime.synchronization.SynchronizationException

class EventDatabase {
    private val lock = Any()

    fun runGuarded(task: SynchronizedTask): Any? = synchronized(lock) {
        try {
            task.execute()
        } catch (e: SynchronizationException) {
            throw e
        } catch (e: RuntimeException) {
            throw SynchronizationException("Error in critical section", e)
        }
    }
}
