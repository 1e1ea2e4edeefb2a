package app.async

import app.forum.appUpgradeCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.MainActivity

/**
 * The start-time work MainActivityInitLambda launches on its own, so the rest of the start does
 * not wait for it: the app-version check (force-upgrade or new-version dialog), off the main
 * thread.
 */
internal class MainActivityStartLambda(private val activity: MainActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) { appUpgradeCheck(activity.mainViewModel) }
    }
}
