package tw.com.ixritix.forum.api

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams the content behind a content:// or file:// Uri. */
class UriRequestBody(private val context: Context, private val uri: Uri) : RequestBody() {

    override fun contentType(): MediaType? = context.contentResolver.getType(uri)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        context.contentResolver.openInputStream(uri)!!.use { sink.writeAll(it.source()) }
    }
}
