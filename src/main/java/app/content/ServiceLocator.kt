package app.content

/** A system service of a context by its class (NotificationChannelSyncTask's name for d1.ServiceLocator). */
typealias ServiceLocator = d1.ServiceLocator
