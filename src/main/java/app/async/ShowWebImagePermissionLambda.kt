/*
 * Shows an EasyPermissions AppSettingsDialog that explains a file permission is needed and sends
 * the user to the app's settings. Each text comes from the app's strings and falls back to a
 * default when that string is empty.
 */
package app.async

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import pub.devrel.easypermissions.AppSettingsDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ShowWebImageActivity

class ShowWebImagePermissionLambda(private val activity: ShowWebImageActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
                val title = activity.getString(R.string.show_image_need_file_permission_title)
                val content = activity.getString(R.string.show_image_need_file_permission_content)
                val positive = activity.getString(R.string.show_image_need_file_permission_button_positive)
                // Rationale, title and positive text fall back, when empty, to
                // rationale_ask_again, title_settings_dialog and the platform OK string
                // respectively.
                val dialog = AppSettingsDialog.Builder(activity)
                    .setRationale(
                        TextUtils.isEmpty(
                            content
                        ).let {
                            if (it) {
                                activity.getString(R.string.rationale_ask_again)
                            } else {
                                content
                            }
                        }
                    )
                    .setTitle(
                        TextUtils.isEmpty(
                            title
                        ).let {
                            if (it) {
                                activity.getString(R.string.title_settings_dialog)
                            } else {
                                title
                            }
                        }
                    )
                    .setPositiveButton(
                        TextUtils.isEmpty(
                            positive
                        ).let {
                            if (it) {
                                activity.getString(android.R.string.ok)
                            } else {
                                positive
                            }
                        }
                    )
                    .setNegativeButton(
                        TextUtils.isEmpty(
                            null
                        ).let {
                            if (it) {
                                activity.getString(android.R.string.cancel)
                            } else {
                                null
                            }
                        }
                    )
                    .setRequestCode(16061)
                    .build()
                // Showing a dialog requires this lambda to run on the main thread.
                dialog
                    .show()
            }

}
