package tw.com.ixritix.forum.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.async.CallbackAdapter
import app.async.CameraClickListener
import databinding.CameraPreviewBinding
import java.io.File

/**
 * Takes one photo with the back camera and hands it back: RESULT_OK with the photo's URI as the
 * "photoUri" string extra (AvatarUploadFragment's cameraPreviewResultLauncher). The camera starts
 * once the CAMERA permission is granted; shutter, approve and discard are CameraClickListener 0/1/2.
 */
class CameraPreviewActivity : AppCompatActivity() {

    lateinit var viewBinding: CameraPreviewBinding
    var imageCapture: ImageCapture? = null
    var preview: Preview? = null
    lateinit var outputDirectory: File
    var photoUri: Uri? = null

    @Suppress("UNCHECKED_CAST")
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallbackAdapter(0, this) as ActivityResultCallback<Boolean>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CameraPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        outputDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        outputDirectory.mkdirs()
        viewBinding.captureButton.setOnClickListener(CameraClickListener(this, 0))
        viewBinding.confirmButton.setOnClickListener(CameraClickListener(this, 1))
        viewBinding.closeButton.setOnClickListener(CameraClickListener(this, 2))
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /** Binds the preview and the capture use case to this screen with the back camera. */
    fun startCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(viewBinding.previewView.surfaceProvider)
        this.preview = preview
        imageCapture = ImageCapture.Builder().build()
        try {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
