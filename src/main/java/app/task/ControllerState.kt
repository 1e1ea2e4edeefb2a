package app.task

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.bridge.LineLoginManager
import app.init.ServiceBinder
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import tw.com.ixritix.forum.LoginIntentService
import tw.com.ixritix.forum.api.AuthManager

/**
 * Keeps LoginIntentService bound while a screen is in front, so the service hears the auth events
 * (login check, relogin, auto-login) and keeps the login state. Screens start or resume it when
 * they come to the front and pause or destroy it when they leave.
 */
class ControllerState(context: Context) : ServiceConnection {

    /** The screen's context; null once the connection is reset. */
    var context: Context? = context

    /** The bound service, once connected. */
    var service: LoginIntentService? = null

    /** True while the service is connected. */
    var active: Boolean = false

    /** Whether a bind is out (connected or not yet). */
    private var bound: Boolean = false

    /** The Google sign-in client logout uses, made on first use. */
    var articleConfig: GoogleSignInClient? = null

    /** The LINE helper logout uses, made on first use. */
    var lineLoginManager: LineLoginManager? = null

    /**
     * Before a request refused for the session is sent again: binds the service and renews the session
     * (AuthManager.renewSession: the login check fetches a new token for a refused one).
     */
    fun start() {
        resume()
        AuthManager.getInstance().renewSession()
    }

    /** Binds the service (creating it if needed), when the screen comes to the front. */
    fun resume() {
        val ctx = context ?: return
        if (bound) return
        bound = ctx.bindService(Intent(ctx, LoginIntentService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    /** Unbinds the service when the screen leaves the front. */
    fun pause() {
        val ctx = context ?: return
        if (bound) {
            ctx.unbindService(this)
            bound = false
        }
        active = false
        service = null
    }

    /** As [pause], when the screen is destroyed. */
    fun destroy() = pause()

    /** Stops the service's pending retries and unbinds it (after logout). */
    fun reset() {
        service?.cancelRetry()
        pause()
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? ServiceBinder)?.service
        active = service != null
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        active = false
    }
}
