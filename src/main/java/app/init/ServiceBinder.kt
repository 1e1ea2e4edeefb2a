package app.init

import android.os.Binder
import tw.com.ixritix.forum.LoginIntentService

/** The binder LoginIntentService hands to the screens that bind it: it gives them the service itself. */
class ServiceBinder(val service: LoginIntentService) : Binder()
