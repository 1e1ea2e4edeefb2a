package views

/** Finds a view among a root's children (NotificationFragment's name for util.ViewFinder). */
typealias ViewLookup = util.ViewFinder
