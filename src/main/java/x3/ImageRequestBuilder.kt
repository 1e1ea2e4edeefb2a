package x3

/** The image request builder (app.imagerequest.ImageRequestBuilder) under the name the message box and promo banner import. */
typealias ImageRequestBuilder = app.imagerequest.ImageRequestBuilder
