/*
 * Runs a NotificationCheckJob for the notification view model on the IO dispatcher. Because the
 * class is a suspend function type, an instance can be passed straight to a coroutine builder.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoLaunchTask(
    private val repository: NotificationViewModel2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** Launched as a coroutine body (the message box's reload). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {

                val job = NotificationCheckJob(repository)
                job.invoke()

            }
        } catch (e: Exception) {
            // Failures from the job are printed and swallowed, so the caller's coroutine does not
            // fail.
            e.printStackTrace()
        }
    }
}
