/*
 * Builder-style holder that copies a SharePhoto's parameter bundle, bitmap, image URI,
 * user-generated flag and caption into itself.
 */
package share

import ac.e_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.SharePhoto

class SharePhotoParams(type: Int) : e_2(type) {

    var bitmap: Bitmap? = null
    var userGenerated = false
    var imageUri: Uri? = null
    var caption: String? = null

    fun readPhoto(photo: SharePhoto?) {
        // A null photo leaves the bundle and every field untouched.
        if (photo == null) return
        (b as Bundle).putAll(photo.getParameters())
        bitmap = photo.bitmap
        imageUri = photo.imageUrl
        userGenerated = photo.userGenerated
        caption = photo.caption
    }
}
