package app.forum.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import android.content.Context
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.bridge.AppServiceHub
import app.forum.AccountSettingsViewModel
import app.forum.AuthViewModel
import ui.binding.AvatarSheetBinding as AllianceItemBinding
import repository.AccountRepository
import app.forum.viewmodel.ArticleConfig
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MainActivity

/**
 * Bottom sheet offering two ways to supply a new avatar image: pick a photo or take one.
 */
class AvatarUploadFragment : BottomSheetDialogFragment() {
    lateinit var binding: AllianceItemBinding
    /**
     * Set in onAttach and cleared in onDestroyView; uploadAvatar checks it before starting work.
     */
    private var activity: Activity? = null

    lateinit var pickPhotoLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var takePhotoLauncher: ActivityResultLauncher<Intent>
    lateinit var uploadingDialog: AlertDialog
    lateinit var accountViewModel: AccountSettingsViewModel
    lateinit var profileViewModel: AuthViewModel

    /** The helpers' names for the dialog, the view models' profile side, the launchers and the host. */
    val mAvatarUploadingAlertDialog: AlertDialog get() = uploadingDialog
    val authViewModel: AuthViewModel get() = profileViewModel
    val cameraPreviewResultLauncher: ActivityResultLauncher<Intent> get() = takePhotoLauncher
    val hostActivity: Activity? get() = activity
    val attachedActivity: Activity? get() = activity

    /** "Pick a photo": the system picker for one image (registered at each onCreate); the chosen Uri goes to AvatarResultHandler(0). */
    val pickSingleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> get() = pickPhotoLauncher

    /** Scales, stores and uploads the picked picture (ImageUploadLambda). */
    fun imageUploadCoroutine(uri: Uri) {
        ImageUploadLambda(this, uri)()
    }

    /**
     * A one-image request as a get-content intent of the request's MIME type; the result is the picked Uri.
     * It stands in for activity 1.7's PickVisualMedia, which can't load here (see PickVisualMediaRequest's stand-in).
     */
    class PickSingleMedia : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mediaType.mimeType)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    /**
     * One listener class serves both rows; the 0 or 1 argument tells them apart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.pickPhotoLayout as RelativeLayout).setOnClickListener(MediaPickClickListener(this, 0))
        (binding.takePhotoLayout as RelativeLayout).setOnClickListener(MediaPickClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accountViewModel.loadingLiveData.setValue(null)
        // The last upload's outcome and profile reload are spent too: the view models outlive the sheet, and
        // the next showing would get them again and close at once.
        accountViewModel.passwordLiveData.setValue(null)
        profileViewModel.loadingState.value = false
        uploadingDialog.dismiss()
        activity = null
    }

    fun uploadAvatar(uri: Uri) {
        // No upload without an attached activity; the coroutine belongs to the view lifecycle and
        // is cancelled when the view is destroyed.
        if (activity == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            imageUploadCoroutine(uri)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // onCreate and uploadAvatar both read this reference.
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so activity is set here; the host must be MainActivity or
        // the cast throws.
        accountViewModel = ArticleConfig(activity!! as MainActivity, androidx.lifecycle.u0_2(AccountRepository())).get(AccountSettingsViewModel::class.java) as AccountSettingsViewModel
        profileViewModel = ArticleConfig(activity!! as MainActivity, androidx.lifecycle.u0_2(AppServiceHub(12))).get(AuthViewModel::class.java) as AuthViewModel
        // These observers follow the fragment's lifecycle, not the view's, so they outlive
        // onDestroyView.
        accountViewModel.passwordLiveData.observe(this, AvatarResultHandler(this, 2))
        accountViewModel.loadingLiveData.observe(this, androidx.camera.lifecycle.c_2(23, AvatarUploadHandler(this, 0)))
        accountViewModel.columnLiveData.observe(this, androidx.camera.lifecycle.c_2(24, AvatarUploadHandler(this, 1)))
        // The uploading dialog is built once here with the avatar-uploading layout and reused.
        uploadingDialog = AlertDialog.Builder(activity!!).setView(R.layout.alert_dialog_avatar_uploading).create()
        // Result launchers must be registered before the fragment starts; registering them later
        // throws.
        pickPhotoLauncher = registerForActivityResult(PickSingleMedia(), AvatarResultHandler(this, 0) as ActivityResultCallback<Uri?>)
        takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AvatarResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)
        // The refreshed member (FetchProfileTask after a successful upload) puts the new picture
        // in the drawer; the sheet closes.
        profileViewModel.loadingState.observe(this) { loaded ->
            if (loaded == true) {
                (activity as? MainActivity)?.loadAvatar()
                if (isAdded) dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.bottom_sheet_avatar, container, false)
        // Each required child is checked in turn; the first missing one is reported
        var missingId = R.id.image_pick_photo
        if (inflate.findViewById<ImageView>(R.id.image_pick_photo) != null) {
            missingId = R.id.image_take_photo
            if (inflate.findViewById<ImageView>(R.id.image_take_photo) != null) {
                missingId = R.id.rl_pick_photo
                val rl_pick_photo = inflate.findViewById<RelativeLayout>(R.id.rl_pick_photo)
                if (rl_pick_photo != null) {
                    missingId = R.id.rl_take_photo
                    val rl_take_photo = inflate.findViewById<RelativeLayout>(R.id.rl_take_photo)
                    if (rl_take_photo != null) {
                        // All four views were found; the root must be a LinearLayout or this cast
                        // throws.
                        val newBinding = AllianceItemBinding(inflate as LinearLayout, rl_pick_photo, rl_take_photo, 1)
                        binding = newBinding
                        return newBinding.root as LinearLayout
                    }
                }
            }
        }
        // Reports the first missing view, e.g. rl_take_photo when the first three exist.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
