/*
 * Prepares one photo for a new article: it recompresses the picked file into the cache, starts its
 * upload on the view model's scope and adds a preview tile to the form. The upload body is a
 * ProgressRequestBody whose listener is the activity, so progress is reported to the activity
 * while the progress bar is shown. pendingRequests supplies the upload index and is incremented
 * right after the upload is launched; the tile's caption and remove-button tag use the incremented
 * value. The tile's views are looked up one after another, and if any is missing a
 * NullPointerException names the first missing ID.
 */
package app.async

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import util.ViewFinder
import app.forum.data.ListItem
import util.ViewUtils
import app.forum.UploadPartJob2
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity
import tw.com.ixritix.forum.api.ProgressRequestBody
import ui.binding.ButtonBarBinding
import java.io.File
import java.io.FileOutputStream

internal class UploadPhotoLambda(private val activity: PostArticleActivity, private val photoFile: File) {
    suspend fun run() {
        // imageCount is the number of uploads started before this one (pendingRequests is never
        // decremented), so an index stays unique after a removal; the list size would reuse one.
        if (activity.selectedImages == null) {
            activity.selectedImages = ArrayList()
        }
        val imageCount = activity.pendingRequests
        val progressBar = activity.bindingMain.numberProgressBar
        ViewUtils.show(progressBar)

        val format = Bitmap.CompressFormat.JPEG
        val quality = 65
        // Example: a picked file a.jpg becomes <cacheDir>/images/a.jpg as a JPEG at quality 65; a
        // later photo with the same file name is written to the same path.
        val outputDirPath = activity.cacheDir.path + File.separator + "images"
        val outputFilePath = outputDirPath + File.separator + photoFile.name
        val outFile = File(outputFilePath)
        val parentDir = outFile.parentFile
        // mkdirs creates the images folder on first use; later calls find it already there.
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }

        var outputStream: FileOutputStream? = null
        // If decoding or compressing throws, the stream, if opened, is flushed and closed before
        // the error is rethrown; decodeFile returns null for an unreadable image, so compress then
        // throws a NullPointerException.
        try {
            outputStream = FileOutputStream(outputFilePath)
            BitmapFactory.decodeFile(photoFile.path).compress(format, quality, outputStream)
        } catch (th: Throwable) {
            if (outputStream != null) {
                outputStream.flush()
                outputStream.close()
            }
            throw th
        }
        // Reached only after a successful compress, so the stream is non-null here.
        outputStream!!.flush()
        outputStream.close()

        val imageToUpload = File(outputFilePath)
        val progressListener = ProgressRequestBody()
        progressListener.file = imageToUpload
        progressListener.listener = activity
        // The form field is named upload, and the file name is the compressed copy's, which equals
        // the picked file's name.
        val part = MultipartBody.Part.createFormData("upload", imageToUpload.name, progressListener)

        val viewModel = activity.postArticleViewModel
        // The job receives imageCount, the value before the increment on the next line.
        viewModel.viewModelScope.launch { UploadPartJob2(viewModel, part, imageCount).run() }
        activity.pendingRequests++

        val bitmap = BitmapFactory.decodeFile(imageToUpload.path, BitmapFactory.Options())!!
        val view = activity.layoutInflater.inflate(R.layout.add_photo_view, null, false)
        // btnIndex always holds the ID being checked, so the error after the chain names the first
        // view that was not found.
        var btnIndex = R.id.btn_add_photo_view_remove

        val button = ViewFinder.findChildViewById(view, R.id.btn_add_photo_view_remove) as ImageButton?
        if (button != null) {
            btnIndex = R.id.iv_add_photo_view_pic
            val imageView = ViewFinder.findChildViewById(view, R.id.iv_add_photo_view_pic) as ImageView?
            if (imageView != null) {
                btnIndex = R.id.relativelayout_imageview_view_pic
                if (ViewFinder.findChildViewById(view, R.id.relativelayout_imageview_view_pic) as RelativeLayout? != null) {
                    btnIndex = R.id.rl_remove_photo
                    val relativeLayout = ViewFinder.findChildViewById(view, R.id.rl_remove_photo) as RelativeLayout?
                    if (relativeLayout != null) {
                        btnIndex = R.id.tv_add_photo_view_text
                        val textView = ViewFinder.findChildViewById(view, R.id.tv_add_photo_view_text) as TextView?
                        if (textView != null) {
                            // Casting the root to RelativeLayout throws ClassCastException if the
                            // layout's root is another view type.
                            val rootLayout = view as RelativeLayout
                            val binding =
                                ButtonBarBinding(rootLayout, button, imageView, relativeLayout, textView)

                            val resources = activity.resources
                            val resId = R.drawable.bt_cancel
                            val theme: Resources.Theme? = null
                            val drawable = ResourcesCompat.getDrawable(resources, resId, theme)
                            button.setBackgroundDrawable(drawable)

                            // The caption uses the count after the increment, so the first photo
                            // (imageCount 0) reads as 1.
                            val postUploadedText = activity.getString(
                                R.string.post_uploaded_image,
                                activity.pendingRequests.toString()
                            )
                            textView.text = postUploadedText

                            // The button tag is imageCount + 1 while the tile's view ID is
                            // imageCount; for the first photo they are 1 and 0.
                            button.tag = activity.pendingRequests
                            rootLayout.id = imageCount
                            imageView.setImageBitmap(bitmap)
                            val observer = imageView.viewTreeObserver
                            val listener = ImageHeightLimiter(binding)
                            // The listener gets the binding and is called on each global layout
                            // pass of the image view's tree.
                            observer.addOnGlobalLayoutListener(listener)

                            // The list entry carries the same index as the tile's view ID, linking
                            // each entry to its tile.
                            activity.selectedImages!!.add(ListItem(imageCount))

                            // One listener with index imageCount serves both the remove area and
                            // the button, so either tap acts on this tile.
                            val clickListener = ItemClickListener(activity, binding, imageCount, 0)

                            val removePhotoLayout = relativeLayout
                            removePhotoLayout.setOnClickListener(clickListener)
                            button.setOnClickListener(clickListener)

                            val containerBinding = activity.bindingMain
                            containerBinding.formContainer.addView(rootLayout)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(btnIndex)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
