// Stand-in for Camera2's configure resolver (a CallbackToFutureAdapter.Resolver): it completes with the control once the controller is configured.
package resolvers

import androidx.concurrent.futures.CallbackToFutureAdapter
import core.ControllerStateHolder

class ConfigureResolver(
    @JvmField val controllerState: ControllerStateHolder,
    @JvmField val control: Any?,
    @JvmField val configured: MutableList<Any?>,
    @JvmField val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        configured.add(control)
        completer.set(control)
        return "ConfigureResolver[$kind]"
    }
}
