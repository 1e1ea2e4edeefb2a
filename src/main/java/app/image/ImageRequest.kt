package app.image

/** A Coil image request (PlayerSearchAdapter's name for it). */
typealias ImageRequest = coil.request.ImageRequest
