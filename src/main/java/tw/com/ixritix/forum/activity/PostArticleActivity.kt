/*
 * Hosts the screen for writing a new forum post or a reply, with an optional quoted floor.
 * onCreate reads the intent extras to pick the mode, registers LiveData observers on
 * PostArticleViewModel and wires every listener. The toolbar submit path validates the title and
 * content, shows a progress dialog and calls postArticle or submitReply. Results come back through
 * the observers, handleResponse, onApiFailed and finishWithResult, and progressDialog is the
 * dialog they all close. Images come from EasyImage behind a camera permission, and a global
 * layout listener registered in onCreate is removed through weak references in onDestroy.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.u0_2
import listener.BoardChooseView
import app.camera.CameraBridge
import app.async.PostImagePickCallbacks
import pl.aprilapps.easyimage.EasyImage
import app.cache.MultiTypeHolder
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import ui.binding.PostEditBinding
import forum.dialog.PostDialog
import de.SportType
import app.event.ActionEvent
import pl.aprilapps.easyimage.EasyImageFiles
import java.io.IOException
import java.lang.ref.WeakReference
import app.keyboard.KeyboardHelper
import kotlinx.coroutines.launch
import app.layout.KeyboardVisibilityListener
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import pl.aprilapps.easyimage.EasyImage.ImageSource as PickSource
import app.async.CallbackAdapter
import app.async.PostArticleCallback
import app.forum.data.ListItem
import app.async.PostArticleClickListener
import app.async.PostArticleFocusListener
import app.async.PostArticleToolbarTask
import app.async.PostTitleLockCoroutine
import pub.devrel.easypermissions.AppSettingsDialog
import repository.ArticleRepository
import app.task.ControllerState
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.AuthManager
import tw.com.ixritix.forum.api.ProgressListener
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment
import tw.com.ixritix.forum.gson.ReplyResult
import util.ViewUtils
import tw.com.ixritix.forum.MainApplication
import app.forum.PostArticleViewModel

/**
 * Acts as the click listener for the toolbar, footer and board label, as the EasyPermissions
 * callback target, as the BoardChooseView that receives a board id, and as the upload
 * ProgressListener.
 */
class PostArticleActivity : AppCompatActivity(), View.OnClickListener, PermissionCallbacks, BoardChooseView,
    ProgressListener {
    
    /**
     * Inflated at the start of onCreate; any access before that throws because the property is
     * lateinit.
     */
    lateinit var bindingMain: PostEditBinding
    /**
     * Assigned in onCreate, so resubmitRequest and every submit path must run after onCreate has
     * finished.
     */
    lateinit var postArticleViewModel: PostArticleViewModel

    /**
     * Stays 0 until onBoardSelected runs; it is sent with postArticle and returned in the result
     * intent when the result code is 2002.
     */
    private var allianceId = 0
    private var subjectId: String? = ""
    var articleTitle: String? = ""
    /**
     * The quote row is used when floor is null or non-zero and articleId is non-empty: floor 5
     * with articleId "abc" quotes, floor 0 does not.
     */
    private var floor: Int? = 0
    private var articleId = ""
    /**
     * Set only for from code 111100001; isReplyMode is set only for 111100003 or 111100004, so any
     * other code leaves both false and submit calls no ViewModel method.
     */
    private var isPostMode = false
    var isReplyMode = false
    var pendingRequests = 0
    /**
     * Either "post" or "reply"; it builds log tags, such as "tabAlbum_replyEditor", and is passed
     * to the leave dialog.
     */
    var pageType = "post"

    /**
     * A new dialog is created on each submit. showErrorDialog, dismissProgress and onDestroy close
     * whichever instance is current.
     */
    private var progressDialog: PostDialog? = null
    /**
     * Reset to -1 whenever a footer button is selected.
     */
    var focusedViewId = -1
    /**
     * Filled at the end of onCreate; onDestroy dereferences it with !!.
     */
    private var layoutListenerHolder: MultiTypeHolder? = null
    var isKeyboardLocked = false
    /**
     * Created lazily by onResume or resubmitRequest, then paused, resumed and destroyed with the
     * activity.
     */
    var activityHelper: ControllerState? = null
    var selectedImages: ArrayList<ListItem>? = ArrayList()
    /**
     * One instance is shared by KeyboardHelper and the leave dialog.
     */
    val imagePickCallback = CameraBridge(9, this)


    /**
     * The title and content fields get separate focus listeners, told apart by the second
     * argument.
     */
    private val title_focus_listener = PostArticleFocusListener(this, 1)
    private val content_focus_listener = PostArticleFocusListener(this, 0)
    private val click_listener = PostArticleClickListener(this, 1)
    /**
     * Built once on first use and reused after that.
     */
    private var leaveDialog: PostDialog? = null



    companion object {
        /**
         * Used both as the default for missing intent extras and as the child index of the content
         * root.
         */
        const val DEFAULT_MODE = 0

        /**
         * Makes sure a ControllerState exists and is started, then sends the request in the event
         * again according to its type. A null event or data that is not RequestParams throws
         * inside the try, so the error is printed and the request is dropped.
         */
        @JvmStatic
        fun resubmitRequest(activity: PostArticleActivity, event: ActionEvent?) {
            if (activity.activityHelper == null) {
                activity.activityHelper = ControllerState(activity)
            }
            activity.activityHelper?.start()
            try {
                val request = event!!.data as RequestParams
                // replyArticle sends an empty article id, replyArticleWithReference sends
                // request.articleid, and every other type is ignored.
                when (event.type as SportType?) {
                    SportType.postArticle -> activity.postArticleViewModel.postArticle(
                        request.allianceid,
                        request.title,
                        request.content
                    )

                    SportType.replyArticle -> activity.postArticleViewModel.submitReply(
                        request.subjectid,
                        request.content,
                        ""
                    )

                    SportType.replyArticleWithReference -> activity.postArticleViewModel.submitReply(
                        request.subjectid,
                        request.content,
                        request.articleid
                    )

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Always closes the progress dialog and finishes. Code 1000 finishes with no setResult
         * call. Code 2002 attaches the board id, so allianceId 7 returns the extra allianceid=7.
         * Any other code is set with no data.
         */
        @JvmStatic
        fun finishWithResult(activity: PostArticleActivity, resultCode: Int) {
            activity.dismissProgress()
            if (resultCode != 1000) {
                if (resultCode == 2002) {
                    val returnIntent = Intent()
                    val bundle = Bundle()
                    bundle.putInt("allianceid", activity.allianceId)
                    returnIntent.putExtras(bundle)
                    activity.setResult(resultCode, returnIntent)
                } else {
                    activity.setResult(resultCode)
                }
            }
            activity.finish()
        }
    }


    var keyboardHelper: KeyboardHelper? = null

    /**
     * The annotation makes EasyPermissions call this again after code 123 is granted. With the
     * camera permission held, it starts the EasyImage chooser under request code 7460, which
     * onActivityResult handles; without it, it asks for the permission with a rationale.
     */
    @AfterPermissionGranted(123)
    private fun uploadPhotoTask() {
        if (EasyPermissions.hasPermissions(
                this,
                *arrayOf<String>("android.permission.CAMERA")
            )
        ) {
            try {
                val intent = EasyImage.createChooserIntent(this)
                startActivityForResult(intent, 7460)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_request_camera),
                123,
                *arrayOf<String>("android.permission.CAMERA")
            )
        }
    }




    /**
     * Used by both the back key and the toolbar back button. The dialog is not shown while the
     * activity is finishing.
     */
    fun showLeaveDialog() {
        if (leaveDialog == null) {
            leaveDialog = PostDialog(this, pageType, imagePickCallback)
        }
        if (!this.isFinishing) {
            leaveDialog!!.show()
        }
    }

    /**
     * Codes 90001002 and 90001007 share one message; any code not listed shows nothing.
     */
    fun showErrorByCode(code: Int) {
        when (code) {
            90001001 -> showErrorDialog(getString(R.string.post_error))
            90001002 -> showErrorDialog(getString(R.string.post_error_login_required))
            90001003 -> showErrorDialog(getString(R.string.post_error_upload))
            90001006 -> showErrorDialog(getString(R.string.reply_error_post_article))
            90001007 -> showErrorDialog(getString(R.string.post_error_login_required))
        }
    }

    /**
     * Clears the highlight on both footer buttons before marking the tapped one, so only one stays
     * highlighted.
     */
    fun selectFooterButton(selectedButton: ImageView) {

        // 🔥 停用所有
        bindingMain.imageKeyboardPostArticle.setBackgroundResource(0)
        bindingMain.imageInsertImagePostArticle.setBackgroundResource(0)

        focusedViewId = -1

        // 🔥 只啟用現在點的
        selectedButton.setBackgroundResource(R.drawable.bg_post_footer_clicked_sport)

        // 🔥 鍵盤控制
        window.setSoftInputMode(
            if (selectedButton.id == bindingMain.imageKeyboardPostArticle.id) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingMain = PostEditBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)

        // 建立 ViewModel
        postArticleViewModel = ViewModelProvider(this, u0_2(ArticleRepository())).get(
            PostArticleViewModel::class.java
        )

        // 收集 UI state
        postArticleViewModel.success.observe(this, CallbackAdapter(0, PostArticleCallback(this, 4)))

        postArticleViewModel.loading.observe(this, CallbackAdapter(29, PostArticleCallback(this, 3)))

        postArticleViewModel.error.observe(this, CallbackAdapter(4, PostArticleCallback(this, 2)))

        postArticleViewModel.content.observe(this, CallbackAdapter(2, PostArticleCallback(this, 0)))

        postArticleViewModel.message.observe(this, CallbackAdapter(3, PostArticleCallback(this, 1)))

        val intent: Intent? = getIntent()
        // A null intent throws here.
        articleTitle = intent!!.getStringExtra("title")
        subjectId = intent.getStringExtra("subjectid")
        floor = intent.getIntExtra("floor", 0)
        articleId = intent.getStringExtra("articleId").toString()
        val fromPageCode = intent.getIntExtra("from", DEFAULT_MODE)
        // finish() only schedules the close, so the rest of onCreate still runs and the views are
        // still wired.
        if (fromPageCode == DEFAULT_MODE) {
            this@PostArticleActivity.finish()
        }
        var inAllianceId = intent.getIntExtra("allianceid", DEFAULT_MODE)
        // Board ids 99 and 255 are reset to 0, so onBoardSelected is not called and the board
        // label keeps its default text.
        if (inAllianceId == 99 || inAllianceId == 255) {
            inAllianceId = 0
        }
        if (inAllianceId != DEFAULT_MODE) {
            this@PostArticleActivity.onBoardSelected(inAllianceId)
        }
        when (fromPageCode) {
            111100001 -> {
                pageType = "post"
                this@PostArticleActivity.isPostMode = true
                AppServiceHub.getInstance()
                    .postDelayedCallback("screen_view", getString(R.string.screen_name_post))
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "post")
            }

            // Reply mode greys out the board label and never gets its click listener, because that
            // listener is attached only in post mode.
            111100003, 111100004 -> {
                pageType = "reply"
                this@PostArticleActivity.isReplyMode = true
                AppServiceHub.getInstance()
                    .postDelayedCallback("screen_view", getString(R.string.screen_name_reply))
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "reply")
                lifecycleScope.launch { PostTitleLockCoroutine() }

                bindingMain.tvArticleBoardSelect.setBackgroundResource(R.drawable.bg_board_nonchooseable_post_article)
                // Same condition as the submit path: the quote row with its floor number shows
                // only when there is a floor and an article id to quote.
                if ((floor == null || floor != DEFAULT_MODE) && !articleId.isEmpty()) {
                    ViewUtils.show(bindingMain.rlReferencePostArticle)
                    bindingMain.tvReferencePostArticle.setText(
                        this@PostArticleActivity.getString(
                            R.string.post_reference_floor, floor.toString()
                        )
                    )
                } else {
                    ViewUtils.hide(bindingMain.rlReferencePostArticle)
                }
                // The cancel button on the quote row uses variant 0 of PostArticleClickListener.
                bindingMain.btnCancelReferencePostArticle.setOnClickListener(PostArticleClickListener(this, 0))
            }
        }

        lifecycleScope.launch { PostArticleToolbarTask(this@PostArticleActivity).run() }

        val context: Context = applicationContext
        // EasyImage configuration

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
            "pl.aprilapps.folder_name",
            "ExampleImages"
        ).commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(
                "pl.aprilapps.folder_location",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
            ).commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("pl.aprilapps.public_temp", true).commit()
        val inputMethodManager =
            this@PostArticleActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        keyboardHelper =
            KeyboardHelper(bindingMain, inputMethodManager, this@PostArticleActivity.imagePickCallback)
        if (isPostMode) {
            this@PostArticleActivity.bindingMain.tvArticleBoardSelect.setOnClickListener(this@PostArticleActivity)
        }
        bindingMain.editTitlePostArticle
            .setOnFocusChangeListener(this@PostArticleActivity.title_focus_listener)
        this@PostArticleActivity.bindingMain.editContentPostArticle
            .setOnFocusChangeListener(this@PostArticleActivity.content_focus_listener)
        // One listener instance handles taps on both the main layout and the content field.
        this@PostArticleActivity.bindingMain.relativelayoutPostArticleMain
            .setOnClickListener(this@PostArticleActivity.click_listener)
        this@PostArticleActivity.bindingMain.editContentPostArticle
            .setOnClickListener(this@PostArticleActivity.click_listener)
        this@PostArticleActivity.bindingMain.imageviewGobackPostArticleToolbar.setOnClickListener(this@PostArticleActivity)
        this@PostArticleActivity.bindingMain.textviewPostArticleToolbar.setOnClickListener(this@PostArticleActivity)
        this@PostArticleActivity.bindingMain.imageKeyboardPostArticle.setOnClickListener(this@PostArticleActivity)
        this@PostArticleActivity.bindingMain.fabPostArticle.setOnClickListener(this@PostArticleActivity)
        this@PostArticleActivity.bindingMain.imageInsertImagePostArticle.setOnClickListener(this@PostArticleActivity)
        val callback = CallbackAdapter(1, this)
        // The first child of android.R.id.content is the root of the inflated layout, so the
        // listener sees its layout changes.
        val activityRootView =
            window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(DEFAULT_MODE)
        // Add listener to know the keyboard is showing or hiding.
        val hierarchyList = KeyboardVisibilityListener(this, activityRootView, callback)
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(hierarchyList)
        // Keep references for later removeOnGlobalLayoutListener().
        val holder = MultiTypeHolder(6, false)
        holder.owner = WeakReference(this)
        holder.payload = WeakReference(hierarchyList)
        layoutListenerHolder = holder
    }

    override fun notifyDismissed() {
    }

    /** An image upload's progress (ProgressRequestBody), in percent on the progress bar. */
    override fun onProgressUpdate(sent: Long, total: Long) {
        // The check guards against division by zero, and multiplying before dividing keeps
        // precision: sent 512 of total 2048 gives 25.
        if (total > 0) {
            bindingMain.numberProgressBar.progress = (sent * 100 / total).toInt()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * Stores the id used by postArticle and shows the board name read from TaggedHolder's
     * allianceConfig.
     */
    override fun onBoardSelected(allianceId: Int) {
        this.allianceId = allianceId
        val name: String? =
            TaggedHolder.getInstance().allianceConfig.getAllianceName(allianceId)
        bindingMain.tvArticleBoardSelect.setText(name)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Opens an app-settings dialog (request code 16061) for the first permission still missing,
     * then returns, so at most one dialog opens. An empty string resource falls back to the
     * default text.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        for (perm in perms) {
            if (!EasyPermissions.hasPermissions(this, perm)) {
                val title: String? =
                    this.getString(R.string.show_image_need_file_permission_title)
                val rationale: String? =
                    this.getString(R.string.show_image_need_file_permission_content)
                val buttonText: String? =
                    this.getString(R.string.show_image_need_file_permission_button_positive)
                val rationaleText =
                    if (TextUtils.isEmpty(rationale)) this.getString(R.string.rationale_ask_again) else rationale
                val titleText: String? =
                    if (TextUtils.isEmpty(title)) this.getString(R.string.title_settings_dialog) else title
                val positive: String? =
                    if (TextUtils.isEmpty(buttonText)) this.getString(android.R.string.ok) else buttonText
                val negative: String? =
                    if (TextUtils.isEmpty(null as String?)) this.getString(android.R.string.cancel) else null
                AppSettingsDialog.Builder(this)
                    .setRationale(rationaleText)
                    .setTitle(titleText)
                    .setPositiveButton(positive)
                    .setNegativeButton(negative)
                    .setRequestCode(16061)
                    .build().show()
                return
            }
        }
    }

    /**
     * Handles request codes 7457 to 7460, and only 7460 is launched here. On success, 7457 is read
     * as documents, 7458 as gallery and 7459 as camera; for 7460 an intent carrying data is read
     * as documents and one without data as camera. On cancel, the temp camera file is cleared and
     * the matching source is reported.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A new PostImagePickCallbacks is created for each result, so it keeps no state between
        // picks.
        val imageCaptureHelper = PostImagePickCallbacks(this)
        if (requestCode == 7460
            || requestCode == 7458
            || requestCode == 7459
            || requestCode == 7457
        ) {
            val gallery = PickSource.GALLERY
            if (resultCode == Activity.RESULT_OK) {
                // 各種功能回傳結果為成功回來 執行
                if (requestCode == 7457) {
                    EasyImage.onPictureReturnedFromDocuments(intent, this, imageCaptureHelper)
                } else if (requestCode == 7458) {
                    try {
                        // A null intent throws inside the try, so it goes to onImagePickerError
                        // with the gallery source rather than crashing.
                        val file = EasyImageFiles.pickedExistingPicture(this, intent!!.data)
                        EasyImage.clearTempCameraFile(this)
                        imageCaptureHelper.onImagePicked(file, gallery)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        EasyImage.clearTempCameraFile(this)
                        imageCaptureHelper.onImagePickerError(exception, gallery)
                    }
                } else if (requestCode == 7459) {
                    EasyImage.onPictureReturnedFromCamera(this, imageCaptureHelper)
                } else {
                    if (intent?.data != null) {
                        EasyImage.onPictureReturnedFromDocuments(intent, this, imageCaptureHelper)
                    } else {
                        EasyImage.onPictureReturnedFromCamera(this, imageCaptureHelper)
                    }
                }
            } else {
                val document_source = PickSource.DOCUMENTS
                if (requestCode == 7457) {
                    EasyImage.clearTempCameraFile(this)
                    imageCaptureHelper.onCanceled(document_source)
                } else if (requestCode == 7458) {
                    EasyImage.clearTempCameraFile(this)
                    imageCaptureHelper.onCanceled(gallery)
                } else {
                    val camera_source = PickSource.CAMERA
                    if (requestCode == 7459) {
                        EasyImage.clearTempCameraFile(this)
                        imageCaptureHelper.onCanceled(camera_source)
                    } else {
                        if (intent?.data != null) {
                            EasyImage.clearTempCameraFile(this)
                            imageCaptureHelper.onCanceled(document_source)
                        } else {
                            EasyImage.clearTempCameraFile(this)
                            imageCaptureHelper.onCanceled(camera_source)
                        }
                    }
                }
            }
        }
    }

    /**
     * super is never called, so the back key alone never closes the screen; only the leave dialog
     * can.
     */
    override fun onBackPressed() {
        showLeaveDialog()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab_post_article -> {
                // Inserts a newline at the selection start of the content field. Any selected text
                // is kept, not replaced.
                val et = bindingMain.editContentPostArticle
                val selectionEnd = et.selectionEnd
                val newLineAfter = et.text
                newLineAfter.insert(et.selectionStart, "\n")
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "emojiNewLine")
            }

            R.id.image_insert_image_post_article -> {
                AuthManager.getInstance().setActionLog(
                    "clickForumFunction",
                        "tabAlbum_" + pageType + "Editor"
                )
                // Hides the keyboard before the picker opens; selectFooterButton then keeps it
                // hidden.
                keyboardHelper!!.hideKeyboard()
                selectFooterButton(bindingMain.imageInsertImagePostArticle)
                uploadPhotoTask()
            }

            R.id.image_keyboard_post_article -> {
                AuthManager.getInstance().setActionLog(
                    "clickForumFunction",
                    ("tabKeyboard_" + pageType
                            + "Editor")
                )
                selectFooterButton(bindingMain.imageKeyboardPostArticle)
                keyboardHelper!!.showKeyboard()
            }

            R.id.imageview_goback_post_article_toolbar -> showLeaveDialog()
            R.id.textview_post_article_toolbar -> {
                // Checks run in this order: network, submission already in progress, title,
                // content. The first one that fails shows a fixed message and stops.
                if (!MainApplication.instance.isNetworkAvailable()) {
                    this.showErrorDialog("沒有網路連線")
                    return
                }
                // Stops a second tap from sending a duplicate while the ViewModel reports a
                // submission in progress.
                if (postArticleViewModel.isSubmitting) return
                val title: String = bindingMain.editTitlePostArticle.text.toString().trim()
                val content: String = bindingMain.editContentPostArticle.text.toString().trim()

                // The title is trimmed first, so "   " becomes empty and is rejected.
                if (title.length == 0) {
                    this.showErrorDialog("請輸入標題")
                    postArticleViewModel.isSubmitting = false
                    return
                }

                // 內容需含文字、數字或 emoji
                val hasContent = run {
                    if (content.isNullOrEmpty()) {
                        false
                    } else {

                        val hasAlphaNum =
                            content.any { it.isLetterOrDigit() }

                        if (!hasAlphaNum) {
                            // codePoints() reads a surrogate pair as one value, so the emoji
                            // U+1F600 matches the range 0x1F300..0x1F64F; a check by Char would
                            // only see two surrogates.
                            content.codePoints().anyMatch { cp ->
                                cp in 0x2600..0x26FF ||
                                        cp in 0x2700..0x27BF ||
                                        cp in 0x1F300..0x1F64F ||
                                        cp in 0x1F680..0x1F6FF ||
                                        cp in 0x1F900..0x1F9FF ||
                                        cp in 0x1FA70..0x1FAFF ||
                                        cp == 0x00A9 || cp == 0x00AE ||
                                        cp == 0x3030 || cp == 0x303D ||
                                        cp == 0x2B50 || cp == 0x2B55 ||
                                        cp == 0xFE0F || cp == 0x200D ||
                                        cp == 0x20E3
                            }
                        } else true
                    }
                }
                // When the ViewModel already holds content segments, the request goes through even
                // with no text content.
                if (!hasContent && postArticleViewModel.contentSegments.isEmpty()) {
                    this.showErrorDialog("請輸入內容")
                    postArticleViewModel.isSubmitting = false
                    return
                }

                // A fresh dialog replaces the earlier reference each time, and it is skipped if
                // the activity is finishing.
                progressDialog = PostDialog(this)
                if (!this.isFinishing) {
                    progressDialog!!.show()
                }

                if (isPostMode) {
                    val allianceId = this.allianceId
                    postArticleViewModel.postArticle(
                        allianceId,
                        title,
                        content
                    )

                } else if (isReplyMode) {
                    // Same quote condition as onCreate. After clearReference resets floor to 0 and
                    // articleId to "", the reply is sent with an empty article id.
                    if ((floor == null || floor != DEFAULT_MODE) && !articleId.isEmpty()) {
                        postArticleViewModel.submitReply(subjectId!!, content, articleId)

                    } else {
                        postArticleViewModel.submitReply(subjectId!!, content, "")

                    }
                }

                // Logged as soon as the request is sent, whatever its outcome.
                val recordGA =
                    if (isPostMode) "postSubmit" else "replySubmit"
                AuthManager.getInstance()
                    .setActionLog("clickForumFunction", recordGA)
            }

            R.id.tv_article_board_select -> {
                val dialog = BoardChooseDialogFragment()
                val bundle = Bundle()
                // Passed to the fragment as its from code.
                bundle.putInt("from", 111100002)
                dialog.arguments = bundle
                dialog.show(
                    supportFragmentManager,
                    "board_choose_dialog_fragment"
                )
                AuthManager.getInstance().setActionLog(
                    "clickForumFunction",
                        "switchAlliance_postEditor"
                )
            }
        }
    }

    override fun onDestroy() {
        // apply() removes the EasyImage preferences asynchronously, so the destroy step does not
        // wait for the write.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .remove("pl.aprilapps.folder_name")
            .remove("pl.aprilapps.folder_location")
            .remove("pl.aprilapps.public_temp").apply()
        if (leaveDialog != null) {
            val shown = leaveDialog.takeIf { it!!.isShowing }
            shown?.dismiss()
        }
        if (progressDialog != null) {
            val shown = progressDialog.takeIf { it!!.isShowing }
            shown?.dismiss()
        }
        keyboardHelper = null
        if (activityHelper != null) {
            activityHelper!!.destroy()
        }
        // Assumes onCreate reached its end; otherwise the !! throws here.
        val holder = layoutListenerHolder!!
        val activityRef = holder.owner as WeakReference<*>
        val activity = activityRef.get() as Activity?
        val listenerRef = holder.payload as WeakReference<*>
        val listener = listenerRef.get() as ViewTreeObserver.OnGlobalLayoutListener?
        if (activity != null && listener != null) {
            val activityRootView =
                activity.window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(
                    DEFAULT_MODE
                )
            activityRootView.viewTreeObserver
                .removeOnGlobalLayoutListener(listener)
        }
        activityRef.clear()
        listenerRef.clear()

        super.onDestroy()
    }

    /**
     * Pauses the ControllerState only if onResume or resubmitRequest has created it.
     */
    override fun onPause() {
        super.onPause()
        if (activityHelper != null) {
            activityHelper!!.pause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result here is what lets EasyPermissions call onPermissionsGranted or
        // Denied and re-run uploadPhotoTask.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        // The ControllerState is created or resumed only while the application reports being in
        // the foreground.
        if (MainApplication.instance.isInForeground) {
            if (activityHelper == null) {
                activityHelper = ControllerState(this)
            }
            activityHelper!!.resume()
        }
    }

    /**
     * A null error means no dialog. Error "0319" or "319" first removes the quote, so a later
     * submit replies without an article id; the server description is shown in either case.
     */
    fun handleResponse(gson: ReplyResult) {
        val errorCode: String? = gson.error
        if (gson.error != null) {
            if (errorCode == "0319" || errorCode == "319") {
                clearReference()
            }
            this.showErrorDialog(gson.description)
        }
    }

    /**
     * Expects payload to be a SportType and owner to be the message string; any other shape throws
     * at the !! or the cast. Only postArticle and replyArticle are logged, and every type shows
     * the dialog.
     */
    fun onApiFailed(holder: MultiTypeHolder?) {
        val apiMethod = holder!!.payload as SportType
        if (apiMethod == SportType.postArticle) {
            AuthManager.getInstance().setActionLog(
                "systemCheck",
                    "operationFailed_user_postSummit"
            )
        } else if (apiMethod == SportType.replyArticle) {
            AuthManager.getInstance().setActionLog(
                "systemCheck",
                    "operationFailed_user_replySummit"
            )
        }

        this.showErrorDialog(holder.owner as String?)
    }

    /**
     * Resets both values checked by the quote condition and hides the quote row.
     */
    fun clearReference() {
        floor = 0
        articleId = ""
        ViewUtils.hide(bindingMain.rlReferencePostArticle)
    }

    /**
     * Skips the dismiss while the activity is finishing or when the dialog is not showing.
     */
    fun dismissProgress() {
        if (progressDialog != null) {
            val shown =
                progressDialog.takeIf { !this@PostArticleActivity.isFinishing && it!!.isShowing }
            shown?.dismiss()
        }
    }

    /*
     * Follow the rule that dialog box will not be shown when activity is finished or finishing.
     */
    fun showErrorDialog(error: String?) {
        // The progress dialog is closed first, even while finishing, so an error never leaves it
        // on screen.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (!this.isFinishing) {
            val builder = AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle)
            builder.setMessage(error)
            builder.setPositiveButton(getString(R.string.my_dialog_button_positive), null)
            builder.create().show()
        }
    }
}
