package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiProvider
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.gson.LoginStatus

/** 取登入 Status 物件 task */
internal class LoginRequestTask(
    private val owner: AuthViewModel,
    private val username: String,
    private val password: String,
) {
    suspend fun run() {
        try {
            val request = ApiProvider.getService().registerFacebook(username, password)
            // A null body does nothing. Any exception, including a failed cast here, resets the
            // Facebook binding and the label.
            val status = request.body() as LoginStatus?
            if (status != null) {
                // Branch order matters: an error wins over the registration and login checks.
                if (status.error != null) {
                    withContext(Dispatchers.Main) {
                        UpdateStatusLabel(owner, status)
                    }
                } else if (!status.isRegistered()) {
                    withContext(Dispatchers.Main) {
                        ResetSettingsLabel(owner)
                    }
                } else if (status.isLoggedIn()) {
                    // Login handling runs on Default rather than Main, unlike the other branches.
                    withContext(Dispatchers.Default) {
                        SaveLoginTypeLambda(owner, status)(this)
                    }
                } else {
                    // Registered but not logged in only clears bindFacebook, and no state is
                    // posted.
                    TaggedHolder.getInstance().setBindFacebook(false)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ResetLoginStateLambda(owner)(this)
            }
            e.printStackTrace()
        }
    }
}
