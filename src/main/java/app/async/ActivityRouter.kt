/*
 * Routes the results of a login-style callback to one of two activities, chosen by mode. With mode
 * 0 the activity must be an ArticleDetailActivity, and a result starts an ArticlePageLoader for
 * the given type as a coroutine. With any other mode the activity must be a LoginActivity, and
 * result types 0 and 1 switch it between login and register form and log the matching screen view.
 */
package app.async

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ixritix.dispatch.Dispatcher
import app.login.ArticleLoginCallback
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.LoginActivity

class ActivityRouter(
    val activity: AppCompatActivity,
    val mode: Int
) : ArticleLoginCallback {
    override fun onStart(type: Int) {
        if (mode == 0) {
        } else {
        }
    }

    override fun onResult(type: Int) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the router was built with mode 0 for an
                // activity that is not an ArticleDetailActivity.
                val activity = activity as ArticleDetailActivity
                // lifecycleScope ties the load to the activity, so destroying the activity cancels
                // a page load that is still running.
                activity.lifecycleScope.launch {
                    ArticlePageLoader(type, activity).invoke()
                }
            }
            else -> {
                val activity = activity as LoginActivity
                // Only types 0 and 1 change the form. Any other type leaves the login activity
                // untouched and logs nothing.
                if (type == 0) {
                    activity.setRegisterMode(false)
                    Dispatcher.getInstance().logScreenView(activity, activity.getString(R.string.screen_name_login))
                } else if (type == 1) {
                    activity.setRegisterMode(true)
                    Dispatcher.getInstance().logScreenView(activity, activity.getString(R.string.screen_name_register))
                }
            }
        }
    }

    override fun onProgress(offset: Float, type: Int) {
        if (mode == 0) {
        } else {
        }
    }

    private fun handleLoginResult(type: Int) {}

    private fun handleRegisterResult(type: Int) {}

    private fun onScrollStart(width: Float, type: Int) {}

    private fun onScrollEnd(width: Float, type: Int) {}
}
