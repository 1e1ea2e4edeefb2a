// Stand-in for facebook-core's CrashShieldHandler under the names the callers use; the served CrashShieldHandler does the work.
package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object CrashGuard {
    @JvmStatic
    fun isDisabled(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handleThrowable(target: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, target)

    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handle(target: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, target)

    @JvmStatic
    fun handleError(target: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, target)
}
