/*
 * Fetches version data from the main repository and, only when a successful response carries a
 * body with a version, picks between a forced update and a throttled new-version alert, both run
 * on the main thread. A forced update takes precedence over the new-version branch.
 */
package app.forum

import app.bridge.TaggedHolder
import app.forum.data.AppVersionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun appUpgradeCheck(host: NotificationViewModel) {
    val repo = host.mainRepo
    val response = repo.fetchMessages()
    val appVersion = response.body()
    if (appVersion != null && response.isSuccessful && appVersion.version != null) {
        val appVersionData = AppVersionData(appVersion)
        when {
            appVersionData.getForceUpdateRequired() -> {
                withContext(Dispatchers.Main) {  host.onForceUpdateNeeded() }
            }
            appVersionData.getHasNewVersion() -> {
                // The alert time is stored before the alert is posted. The next alert needs more
                // than 604,800,000 ms (seven days) to pass since this time.
                val lastUpgradeAlert = TaggedHolder.getInstance().getLongPref("appUpgradeAlertLastTime")
                val now = System.currentTimeMillis()
                // The upgrade alert is shown at most once every seven days
                val shouldShowAlert = now - lastUpgradeAlert!! > (7 * 24 * 3600 * 1000)
                if (shouldShowAlert) {
                    TaggedHolder.getInstance().putPref(System.currentTimeMillis(), "appUpgradeAlertLastTime")
                }
                if (shouldShowAlert) {
                    withContext(Dispatchers.Main) { host.onNewVersionNotification() }
                }
            }
        }
    }
}
