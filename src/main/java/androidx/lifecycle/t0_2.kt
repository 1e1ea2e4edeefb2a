/*
 * Creates view models through their public no-argument constructor by reflection, and its
 * instances also serve as creation extras keys; the companion keeps two fixed instances and one
 * nullable, settable instance.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

open class t0_2 : CreationExtras.Key<Any?>, ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = d(modelClass) as T

    /**
     * Class.newInstance rethrows a constructor's own exceptions unwrapped; only these two are
     * wrapped.
     */
    open fun d(modelClass: Class<*>): ViewModel {
        try {
            return modelClass.newInstance() as ViewModel
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    companion object {
        @JvmField var d: t0_2? = null

        // Used as the creation extras key for the application.
        @JvmField val b = t0_2()
        @JvmField val c = t0_2()
    }
}
