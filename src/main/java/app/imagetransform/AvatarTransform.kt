package app.imagetransform

/** The round avatar crop (app.async.AvatarTransform) under the name the quote preview imports. */
typealias AvatarTransform = app.async.AvatarTransform
