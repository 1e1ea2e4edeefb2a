package app.helper

import tw.com.ixritix.forum.activity.NotificationActivity
import tw.com.ixritix.forum.api.AuthManager

/**
 * NotificationActivity's part of a refused request's retry: after the view model reports a session
 * error (loadingLive), the session is renewed (AuthManager.renewSession) before RetryForumAction sends the
 * request again.
 */
class LifecycleHelper(activity: NotificationActivity) {

    fun refresh() = AuthManager.getInstance().renewSession()
}
