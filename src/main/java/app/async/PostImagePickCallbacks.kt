package app.async

import android.preference.PreferenceManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.aprilapps.easyimage.EasyImage
import tw.com.ixritix.forum.activity.PostArticleActivity
import java.io.File

/**
 * The post editor's answers to the image picker (the app's part of app.camera.ImageCaptureHelper,
 * whose other members are library internals): a picked image is compressed, uploaded and shown
 * (UploadPhotoLambda); an error shows a toast; a cancelled camera shot deletes its file.
 */
class PostImagePickCallbacks(private val activity: PostArticleActivity) : EasyImage.Callbacks {

    override fun onImagePicked(imageFile: File, source: EasyImage.ImageSource) {
        // The resize runs in the activity's lifecycleScope, so it is cancelled when that lifecycle
        // is destroyed.
        activity.lifecycleScope.launch {
            UploadPhotoLambda(activity, imageFile).run()
        }
    }

    override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource) {
        Toast.makeText(activity.applicationContext, "挑選圖片發生錯誤", Toast.LENGTH_SHORT).show()
    }

    override fun onCanceled(source: EasyImage.ImageSource) {
        // under EasyImage lib,use preferences to store file path
        if (source == EasyImage.ImageSource.CAMERA) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val fileString = prefs.getString("pl.aprilapps.easyphotopicker.last_photo", null)
            val file = fileString?.let { File(it).takeIf { f -> f.exists() } }
            file?.delete()
        }
    }
}
