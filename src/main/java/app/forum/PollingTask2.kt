package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollingTask2(val owner: NotificationViewModel) {
    // Refreshes once a second on the main thread while the flag stays set; failures end the polling silently
    suspend fun run() { try { delay(200); while (true) { if (!owner.loginEnabled) return; withContext(Dispatchers.Main) { LoadUserNameLambda(owner).run() }; delay(1000) } } catch (e: Exception) {} }
}
