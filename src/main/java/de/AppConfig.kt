package de

import app.bridge.AppServiceHub

/** App-wide config: the shared AppServiceHub and the sport-code classes. */
object AppConfig {
    /** The shared AppServiceHub (its getInstance()). */
    @JvmStatic
    val serviceHub: AppServiceHub
        get() = AppServiceHub.getInstance()

    @JvmStatic
    fun isInfoCode(status: Int): Boolean = AppServiceHub.isInfoCode(status)

    @JvmStatic
    fun isWarningCode(status: Int): Boolean = AppServiceHub.isWarningCode(status)
}
