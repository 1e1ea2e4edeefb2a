/*
 * Sets loadingLive true directly, so callers must be on the main thread.
 */
package app.forum

internal inline fun NotificationViewModel2.setFlagLambda() {
    with(loadingLive) {
        value = true
    }
}
