// Stand-ins for CameraX core internals that camera/TaskDispatcher names in package core: only the members it calls.
package core

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for CameraX's UseCaseAttachState entry. */
class AttachEntry {
    @JvmField var active = false
    @JvmField var attached = false
}

/** The served androidx.core Consumer, as CameraX's consumers use it. */
typealias EventConsumer = androidx.core.util.Consumer<Any?>

/** Stand-in for CameraX's Observable.Observer: told each new value. */
fun interface EventObserver {
    fun onEvent(value: events.EventValue)
}

/** Stand-in for CameraX's CameraFilter for one lens facing (CameraSelector.LENS_FACING_*). */
class UseCaseConfig {
    @JvmField var lensFacing = -1
}

/** Stand-in for CameraX's CameraInternal.State. */
enum class CameraState { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED }

/** Stand-in for CameraX's LiveDataObservable value holder: the camera's current state. */
class StateHolder(@JvmField var state: CameraState)

/** Stand-in for Camera2's controller state: the phase, the control it configures, and the configure chain it started. */
class ControllerStateHolder(@JvmField val control: Any?) {
    @JvmField var phase: app.task.ControllerPhase = app.task.ControllerPhase.IDLE
    @JvmField var started = false
    @JvmField var pendingFuture: Any? = null

    fun setPhase(phase: app.task.ControllerPhase) {
        this.phase = phase
    }
}

/**
 * Stand-in for Camera2's state observer of its controller: it keeps the last camera state while
 * active (camera/TaskDispatcher's last branch acts on it).
 */
class ReleaseTask(@JvmField val controllerState: ControllerStateHolder) : Observer<Any?> {
    @JvmField val active = AtomicBoolean(true)
    @JvmField var lastState: Any? = null

    override fun onChanged(value: Any?) {
        if (active.get()) lastState = value
    }
}

/** CameraX's direct executor (one object with capture.DefaultExecutor). */
typealias DefaultExecutor = capture.DefaultExecutor
