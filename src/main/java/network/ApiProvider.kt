package network

import tw.com.ixritix.forum.api.ForumApiService

/** Hands out the forum server's API service (ForumApiService, one Retrofit on one client). */
object ApiProvider {
    @JvmStatic
    fun getService(): ForumApiService = ForumApiService.getService()
}
