// androidx.savedstate's SavedStateRegistry.SavedStateProvider (served) under its merged name.
package n2

typealias SavedStateProvider = androidx.savedstate.SavedStateRegistry.SavedStateProvider
