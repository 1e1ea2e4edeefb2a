// Stand-in for facebook-login's LoginButton internals (L0 = its log tag): only the members the dispatchers call.
package com.facebook.login.widget

object LoginButtonStatics {
    @JvmField val L0: String = "LoginButton"
}
