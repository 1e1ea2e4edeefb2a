/*
 * Shows the status description only when type equals 2, otherwise "default"; setValue requires the
 * main thread.
 */
package app.forum

import tw.com.ixritix.forum.gson.LoginStatus

fun UpdateStatusLabel(viewModel: AuthViewModel, statusInfo: LoginStatus) {
    viewModel.bindState.setValue(
        if (statusInfo.type == 2) {
            statusInfo.description
        } else {
            "default"
        }
    )
}
