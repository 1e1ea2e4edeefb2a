package app.util

/** Finds a binding's child views by id (util.ViewFinder under the name the player search grid imports). */
typealias ViewBindingUtils = util.ViewFinder
