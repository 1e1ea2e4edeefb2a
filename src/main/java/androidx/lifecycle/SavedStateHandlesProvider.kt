/*
 * Builds the bundle returned to the saved state registry: previously restored state first, then
 * each handle's saved state from a lazily created view model, under its entry key.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.u_2
import n2.SavedStateProvider

class SavedStateHandlesProvider(
    @JvmField val savedStateRegistry: u_2,
    viewModelStoreOwner: ComponentActivity
) : SavedStateProvider {
    @JvmField var restored = false
    @JvmField var restoredState: Bundle? = null
    private val viewModel by lazy(n0_2(0, viewModelStoreOwner))

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val state = restoredState
        if (state != null) {
            bundle.putAll(state)
        }
        for (entry in (viewModel as p0_2).d.entries) {
            val key = entry.key as String
            val handleState = (entry.value as l0_2).e.saveState()
            // Bundle keeps Object equality, so only the shared EMPTY instance itself is skipped.
            if (handleState != Bundle.EMPTY) {
                bundle.putBundle(key, handleState)
            }
        }
        restored = false
        return bundle
    }
}
