// Stand-in for Camera2's configure-chain FutureCallback: on success the controller is configured, on failure it goes back to idle.
package futurecallbacks

import app.task.ControllerPhase
import core.ControllerStateHolder

class ConfigureCallback(
    @JvmField val controllerState: ControllerStateHolder,
    @JvmField val configured: MutableList<Any?>,
    @JvmField val control: Any?,
    @JvmField val kind: Int,
    @JvmField val repeating: Boolean,
) {
    fun onSuccess(value: Any?) {
        configured.add(value)
        controllerState.setPhase(ControllerPhase.CONFIGURED)
    }

    fun onFailure(t: Throwable) {
        controllerState.pendingFuture = null
        controllerState.setPhase(ControllerPhase.IDLE)
    }
}
