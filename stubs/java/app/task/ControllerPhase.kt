// Stand-ins for Camera2's controller phase and its state-update function: only the members the dispatchers call.
package app.task

/** Stand-in for Camera2's controller phase. */
enum class ControllerPhase { IDLE, CONFIGURING, CONFIGURED }

/** Stand-in for Camera2's state-update function in the configure chain: it marks the controller configuring and passes the input on. */
class StateListener(@JvmField val controllerState: core.ControllerStateHolder) : androidx.arch.core.util.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        controllerState.setPhase(ControllerPhase.CONFIGURING)
        return input
    }
}
