package util

/** The app's preferences singleton under the name the push-token task uses. */
typealias PreferenceHelper = app.bridge.TaggedHolder
