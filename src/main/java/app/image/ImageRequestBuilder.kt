package app.image

/** The image request builder (app.imagerequest.ImageRequestBuilder) under the name the player search grid imports. */
typealias ImageRequestBuilder = app.imagerequest.ImageRequestBuilder
