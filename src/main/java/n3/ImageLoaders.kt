package n3

/** The app's image loader (app.imageloader.ImageLoaders) under the name the promo banner imports. */
typealias ImageLoaders = app.imageloader.ImageLoaders
