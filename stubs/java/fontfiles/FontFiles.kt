// Stand-in for androidx.core's TypefaceCompatUtil.mmap as emoji2 calls it; the served TypefaceCompatUtil does the work.
package fontfiles

import android.content.Context
import android.net.Uri
import java.nio.ByteBuffer

object FontFiles {
    @JvmStatic
    fun mmap(context: Context, uri: Uri): ByteBuffer? = androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri)
}
