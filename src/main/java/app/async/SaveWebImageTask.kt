/*
 * Downloads the activity's image with Coil, shows it in the PhotoView and writes it as a
 * full-quality JPEG into the public Pictures folder. It writes through MediaStore on API 29 and up
 * and to a plain file below that. Messages are launched on the activity's lifecycleScope so they
 * run on the main thread. Any exception after the download hides the message.
 */
package app.async

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FileNames
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.activity.ShowWebImageActivity

/**
 * 下載圖片並以 MediaStore（Android Q+）或檔案方式儲存至公用 Pictures 目錄。
 */
class SaveWebImageTask(private val activity: ShowWebImageActivity) {

    /**
     * 顯示下載中提示→下載圖片→生成檔名→MediaStore/File 寫入→顯示成功或失敗提示。
     */
    suspend fun save() {
        activity.isDownloading = true

        try {
            // launch returns at once, so the loading message is queued while the download goes
            // ahead.
            activity.lifecycleScope.launch {
                activity.showLoading()
            }
        } catch (@Suppress("EmptyCatchBlock") ignored: Exception) {
        }

        val request = ImageRequest.Builder(activity)
            .data(activity.imageUrl)
            .build()

        val loader = Coil.imageLoader(MainApplication.instance!!)

        // The request has no target, so no view tracks this coroutine's Job (ImageLoader.execute
        // attaches it itself when a view target is set).
        // Main.immediate runs the load on the main thread without re-dispatching if already there.
        val r = withContext(Dispatchers.Main.immediate) {
            loader.execute(request)
        }.drawable
        // A missing drawable or one that is not a BitmapDrawable hides the message and ends the save.
        val bit = (r as? BitmapDrawable)?.bitmap
        if (bit == null) {
            hideDownloadMessage()
            return
        }

        // 給 ImageView bitmap（不影響後續儲存）
        (activity.binding.contentOne as PhotoView).setImageBitmap(bit)

        try {
            // The name is the text after the last slash, so a URL ending in /a/cat.png gives
            // cat.png; a URL with no slash keeps the whole string.
            activity.fileName = activity.imageUrl!!.substring(activity.imageUrl!!.lastIndexOf("/") + 1)

            var fileName = activity.fileName
            // When the check fails, .jpg is appended, so a name such as cat becomes cat.jpg.
            if (!FileNames.isValid(activity.fileName!!)) {
                fileName += ".jpg"
            }

            val out: OutputStream?
            val fileUri: Uri?

            if (Build.VERSION.SDK_INT >= 29) {
                val resolver = activity.contentResolver
                if (resolver != null) {
                    val cv = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    // insert can return null; then out is null and the use block below is skipped,
                    // so nothing is written and no message is shown.
                    fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
                    out = fileUri?.let { resolver.openOutputStream(it) }
                } else {
                    out = null; fileUri = null
                }
            } else {
                val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
                out = FileOutputStream(file)
                fileUri = Uri.fromFile(file)
            }

            // use closes the stream even when compress throws, and the exception then reaches the
            // outer catch.
            out?.use {
                bit.compress(Bitmap.CompressFormat.JPEG, 100, it)
                try {
                    activity.lifecycleScope.launch {
                        activity.showDownloadDone()
                    }
                } catch (@Suppress("EmptyCatchBlock") ignored: Exception) {
                }
                // The broadcast asks the media scanner to index the new image so that gallery apps
                // list it.
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
            }
        } catch (e: Exception) {
            hideDownloadMessage()
        }
    }

    private fun hideDownloadMessage() {
        try {
            activity.lifecycleScope.launch {
                activity.hideDownloadMessage()
            }
        } catch (@Suppress("EmptyCatchBlock") ignored: Exception) {
        }
    }
}
