package provider

/** Hands out the view models of a store owner, made by a factory (PlayerSearchActivity's name for it). */
typealias ViewModelLoader = androidx.lifecycle.ViewModelProvider
