/*
 * Decodes the picked image, scales it, and saves the scaled copy to the media store to get a URI
 * for it. That copy is then uploaded as the multipart part "upload" through the host's account
 * view model. The part's file name is taken from the original URI, not from the copy.
 */
package app.forum.ui

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import okhttp3.MultipartBody
import java.io.File
import tw.com.ixritix.forum.api.UriRequestBody

class ImageUploadLambda(
    private val host: AvatarUploadFragment,
    private val uri: Uri,
) {
    operator fun invoke() {

        // Throws if the host fragment is not attached to an activity.
        val context = host.activity!!

        // I have to get the bitmap from the uri
        var source = ImageDecoder.createSource(context.contentResolver, uri)
        // ImageDecoder needs API 28 or later. The bitmap is then scaled to 100 by 100 pixels, so
        // images that aren't square are stretched.
        val bitmap = ImageDecoder.decodeBitmap(source)

        // Now I scale this bitmap
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true)

        // I trick to have an uri!
        val uriCropped = Uri.parse(
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                scaledBitmap,
                "ok",
                null
            )
        )

        val body_file = UriRequestBody(host.activity!!, uriCropped)
        // A content URI gives its display name and a file URI gives the last part of its path. Any
        // other scheme gives null, and createFormData then builds the part without a filename.
        val partName = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                // A failed query becomes null here instead of an exception, as does a cursor with
                // no rows.
                runCatching {
                    // resolver僅支援content://
                    context.contentResolver.query(uri, null, null, null, null)
                        ?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
                        }
                }.getOrNull()
            }

            ContentResolver.SCHEME_FILE -> {
                // A null or empty path gives no name.
                uri.path?.takeIf { it.isNotEmpty() }?.let { File(it).name }
            }

            else -> null
        }
        val part = MultipartBody.Part.createFormData("upload", partName, body_file)

        host.accountViewModel.uploadPickImage(part)
    }
}
