/*
 * Starts loading the contact form's data when the network is available. It shows a loading dialog
 * and launches FetchResponseLambda on the view model's scope on the IO dispatcher. Without a
 * network, or without a MainApplication instance, it does nothing.
 */
package app.async

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity
import app.forum.FetchResponseLambda

class ContactUsLoadLambda(private val activity: ContactUsActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (MainApplication.instance?.isNetworkAvailable() == true) {
            val builder = AlertDialog.Builder(activity, R.style.MaterialDesignDialogStyle)
            builder.setMessage(activity.getString(R.string.contact_us_loading_data))
            // Stored on the activity so ContactUsCallback can dismiss it when the result arrives.
            activity.loadingDialog = builder.create()
            activity.loadingDialog!!.show()

            val viewModel = activity.viewModel
            viewModel
                .viewModelScope
                .launch(Dispatchers.IO, block = FetchResponseLambda(viewModel))
        }
    }
}
