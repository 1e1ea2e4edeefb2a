package app.media

import androidx.activity.result.PickVisualMediaRequest

/** The avatar picker's media type: images only. */
object PickMediaType : PickVisualMediaRequest.MediaType {
    override fun getMimeType(): String = "image/*"
}
