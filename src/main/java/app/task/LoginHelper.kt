package app.task

import app.bridge.WebNavigator
import tw.com.ixritix.forum.api.AuthManager

/** The main screen's view of the login: the stored state, and the server's check of it. */
class LoginHelper {

    fun isLoggedIn(): Boolean = WebNavigator.getInstance().isLoggedIn

    /**
     * Asks the server whether this device's session is logged in (AuthManager.isLogin, GET
     * /auth/isLogin). A session refused for its token (0101-0104) first gets one from
     * /token/access (AuthManager.requestToken), then the check is sent again.
     */
    fun refreshState() {
        AuthManager.getInstance().isLogin()
    }

    companion object {
        fun isLoggedIn(): Boolean = WebNavigator.getInstance().isLoggedIn
    }
}
