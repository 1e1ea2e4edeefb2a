package app.image.loader

/** The app's image loader (app.imageloader.ImageLoaders) under the name the player search grid imports. */
typealias ImageLoaders = app.imageloader.ImageLoaders
