package common

/** The app's event logging (PlayerSearchActivity's name for it). */
typealias EventTracker = app.ixritix.dispatch.Dispatcher
