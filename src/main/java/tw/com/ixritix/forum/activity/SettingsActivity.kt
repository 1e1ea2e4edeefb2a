package tw.com.ixritix.forum.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.async.SettingsClickListener
import app.task.ControllerState
import tw.com.ixritix.forum.R

/**
 * The drawer's settings: back, change password, the system's notification settings (the app's and
 * its two channels'), delete account (through contact us) and log out. Each row's work is in
 * SettingsClickListener, by its action number.
 */
class SettingsActivity : AppCompatActivity() {

    /** Keeps LoginIntentService bound while this screen is in front; logout stops its retries. */
    var controllerState: ControllerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        listOf(
            R.id.ll_back_settings,
            R.id.tv_change_password_settings,
            R.id.tv_notification_settings,
            R.id.tv_notification_tracing_settings,
            R.id.tv_notification_reply_settings,
            R.id.tv_delete_account_settings,
            R.id.tv_logout_settings,
        ).forEachIndexed { action, id ->
            findViewById<View>(id)!!.setOnClickListener(SettingsClickListener(this, action))
        }
    }

    override fun onResume() {
        super.onResume()
        (controllerState ?: ControllerState(this).also { controllerState = it }).resume()
    }

    override fun onPause() {
        super.onPause()
        controllerState?.pause()
        controllerState = null
    }
}
