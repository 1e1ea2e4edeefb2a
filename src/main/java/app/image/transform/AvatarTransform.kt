package app.image.transform

/** The round avatar crop (app.async.AvatarTransform) under the name the player search grid imports. */
typealias AvatarTransform = app.async.AvatarTransform
