/*
 * Waits one second, then runs FetchResponseLambda2 for the notification view model on the IO
 * dispatcher, printing any exception rather than rethrowing it.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedIoTask(private val viewModel: NotificationViewModel) {

    suspend fun run() {
        delay(1000L)

        try {
            withContext(Dispatchers.IO) {
                FetchResponseLambda2(viewModel).invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
