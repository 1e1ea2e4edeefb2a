package a4

/** The round avatar crop, as the promo banner (ConsBanner) names it: the same crop the list avatars use. */
typealias AvatarTransform = app.async.AvatarTransform
