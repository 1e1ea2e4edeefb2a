package app.async

import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/** The round crop of avatars in lists (the message box rows). */
class AvatarTransform : Transformation by CircleCropTransformation()
