@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.lifecycle

import ac.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Adds [c] as an observer of its lifecycle once it has at least been initialized,
 * otherwise cancels the launching scope.
 */
class p_2(@JvmField val c: LifecycleCoroutineScopeImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle: LifecycleRegistry = c.lifecycle
        // Enum order decides: any state ordered before INITIALIZED cancels the scope instead of
        // adding an observer.
        if (lifecycle.currentState.compareTo(o_2.INITIALIZED) >= 0) {
            lifecycle.addObserver(c)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
