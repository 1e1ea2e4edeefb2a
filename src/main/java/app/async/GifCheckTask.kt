/*
 * Reads the whole image at the activity's imageUrl into memory and reports whether
 * android.graphics.Movie can decode those bytes.
 */
package app.async

import android.graphics.Movie
import java.io.ByteArrayOutputStream
import java.net.URL
import tw.com.ixritix.forum.activity.ShowWebImageActivity

// Downloads the activity's image and reports whether it decodes as a Movie
class GifCheckTask(private val activity: ShowWebImageActivity) {

    suspend fun check(): Boolean {
        val imgURL = activity.imageUrl.toString()
        val u = URL(imgURL)
        val uCon = u.openConnection()
        val iStream = uCon.getInputStream()

        val byteStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        try {
            // read returns how many bytes it put in buffer, or -1 at end of stream; writing only
            // len bytes keeps a short last read from adding stale data.
            while (iStream.read(buffer).also { len = it } != -1) {
                byteStream.write(buffer, 0, len)
            }
        } finally {
            iStream.close()
        }
        val movie = Movie.decodeByteArray(byteStream.toByteArray(), 0, byteStream.toByteArray().size)

        return movie != null
    }
}
