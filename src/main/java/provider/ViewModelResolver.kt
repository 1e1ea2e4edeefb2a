package provider

/** Hands out the view models of a store owner, made by a factory (NotificationFragment's name for it). */
typealias ViewModelResolver = androidx.lifecycle.ViewModelProvider
