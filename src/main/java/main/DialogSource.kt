package main

import network.ApiProvider
import retrofit2.Response
import tw.com.ixritix.forum.gson.VersionInfo

/** The main screen's repository (NotificationViewModel's mainRepo): the app-version check. */
class DialogSource {

    /** The latest app version and whether updating is required. */
    suspend fun fetchMessages(): Response<VersionInfo> = ApiProvider.getService().getAppVersion()
}
