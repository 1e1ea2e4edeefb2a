package app.state

import tw.com.ixritix.forum.api.ForumApiService

/** Holds back the main screen's delayed refresh jobs while an access-token request is out. */
object RefreshGate {
    fun isBlocked(): Boolean = ForumApiService.isRefreshing
}
