// facebook-share's SharePhoto fields under their merged names (b params, c bitmap, d image URL, e user generated, f caption); the served SharePhoto answers.
package share

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.SharePhoto

val SharePhoto.b: Bundle get() = getParameters()
val SharePhoto.c: Bitmap? get() = bitmap
val SharePhoto.d: Uri? get() = imageUrl
val SharePhoto.e: Boolean get() = userGenerated
val SharePhoto.f: String? get() = caption
