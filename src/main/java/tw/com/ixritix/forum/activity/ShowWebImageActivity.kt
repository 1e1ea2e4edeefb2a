package tw.com.ixritix.forum.activity

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.async.SaveWebImageTask
import app.async.ShowWebImageCallback
import app.async.ShowWebImageClickListener
import app.async.ShowWebImageDownloadDone
import app.async.ShowWebImageHideMessage
import app.async.ShowWebImagePermissionLambda
import app.async.WebImageLoader
import app.async.loadShowWebImage
import app.async.showDownloadingText
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo
import pub.devrel.easypermissions.EasyPermissions
import ui.binding.ShowWebImageBinding

/**
 * The full-screen image viewer, opened with the image's URL in extra "image" when an image of an
 * article floor is tapped. The image loads with its progress shown (WebImageLoader, ShowWebImageCallback);
 * once loaded, loadShowWebImage offers the download link and the long-press save dialog unless it is a GIF.
 * A tap on the image toggles the bars; saving writes the image into Pictures (SaveWebImageTask).
 */
class ShowWebImageActivity : AppCompatActivity() {

    lateinit var binding: ShowWebImageBinding

    var imageUrl: String? = null

    /** The saved file's name (last segment of the URL). */
    var fileName: String? = null

    /** True while a save is running; a second save waits until it is cleared. */
    var isDownloading: Boolean = false

    /** The save dialog of a long press. */
    var dialog: Dialog? = null

    /** The result of loading the image into the viewer. */
    var imageResult: ImageResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShowWebImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imageUrl = intent.getStringExtra("image")

        val callback = ShowWebImageCallback(this)
        ProgressManager.getInstance().addResponseListener(imageUrl.toString(), object : ProgressListener {
            override fun onProgress(progressInfo: ProgressInfo) = callback.onProgress(progressInfo)
            override fun onError(id: Long, e: Exception) = callback.onFailure(e as? IOException ?: IOException(e))
        })

        // Full size, no view target: the result is kept (imageResult) and shown here, so a view
        // attaching to the window later does not cancel and restart the load.
        val request = ImageRequest.Builder(this)
            .data(imageUrl)
            .build()
        lifecycleScope.launch {
            WebImageLoader(this@ShowWebImageActivity, request)(this)
            val result = imageResult
            if (result is SuccessResult) {
                binding.contentOne.setImageDrawable(result.drawable)
                loadShowWebImage(this@ShowWebImageActivity)
            } else {
                callback.onFailure(IOException("image not loaded: $imageUrl"))
            }
        }

        binding.contentOne.setOnClickListener(ShowWebImageClickListener(this, 0))
        binding.closeButton.setOnClickListener(ShowWebImageClickListener(this, 1))
    }

    /** The "downloading" message in the title's place. */
    suspend fun showLoading() = showDownloadingText()

    suspend fun showDownloadDone() = ShowWebImageDownloadDone(this)()

    suspend fun hideDownloadMessage() = ShowWebImageHideMessage(this)()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            saveImage(this)
        }
    }

    companion object {
        private const val REQUEST_STORAGE = 16060

        /**
         * Saves the image into Pictures. Below Android 10 this needs the storage permission: it is asked
         * for, and once denied for good the settings dialog (request code 16061) is shown instead.
         */
        @JvmStatic
        fun saveImage(activity: ShowWebImageActivity) {
            if (activity.isDownloading) return
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (Build.VERSION.SDK_INT >= 29 || EasyPermissions.hasPermissions(activity, permission)) {
                activity.lifecycleScope.launch(Dispatchers.IO) { SaveWebImageTask(activity).save() }
            } else if (EasyPermissions.somePermissionPermanentlyDenied(activity, listOf(permission))) {
                activity.lifecycleScope.launch(block = ShowWebImagePermissionLambda(activity))
            } else {
                EasyPermissions.requestPermissions(
                    activity,
                    activity.getString(tw.com.ixritix.forum.R.string.show_image_need_file_permission_content),
                    REQUEST_STORAGE,
                    permission
                )
            }
        }
    }
}
