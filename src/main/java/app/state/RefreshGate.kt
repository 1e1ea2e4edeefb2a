package app.state

import tw.com.ixritix.forum.MainApplication

/**
 * Holds back the main screen's delayed refresh jobs once the app is shutting down. (The board config
 * they fetch needs no access token, so a token request still out at the start doesn't hold them back.)
 */
object RefreshGate {
    fun isBlocked(): Boolean = MainApplication.instance.isShuttingDown()
}
