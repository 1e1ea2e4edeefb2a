// Stand-ins for Camera2 internals b_2 names in package camera2 (capture-session callbacks, device state callback, session opener): only the members it calls.
package camera2

/** Stand-in for Camera2's SynchronizedCaptureSession state callback. */
open class CaptureSession {
    @JvmField var ready = false
    @JvmField var closed = false

    open fun onReady(session: CaptureSession) {
        ready = true
    }

    open fun onClosed(session: CaptureSession) {
        closed = true
    }
}

/** Stand-in for Camera2CameraImpl as its device state callback opens it. */
class CameraDevice {
    /** Camera2CameraImpl.InternalState ordinal; 6 is REOPENING. */
    @JvmField var state = 0
    @JvmField var openCount = 0
    @JvmField var forced = false

    fun openCamera(fromScheduledReopen: Boolean) {
        openCount++
        forced = false
    }

    fun forceOpenCamera(fromScheduledReopen: Boolean) {
        openCount++
        forced = true
    }
}

/** Stand-in for Camera2CameraImpl.StateCallback. */
class DeviceStateCallback(@JvmField val camera: CameraDevice, @JvmField var forceOpen: Boolean) {
    fun shouldForceOpen(): Boolean = forceOpen
}

/** Stand-in for a pending Camera2 close: complete() runs its close action once. */
class PendingClose(private val onClose: Runnable) {
    private var done = false

    fun complete() {
        if (done) return
        done = true
        onClose.run()
    }
}

/** Stand-in for Camera2's SynchronizedCaptureSessionOpener. */
class SessionOpener {
    @JvmField var closed = false

    companion object {
        @JvmStatic
        fun finishClose(opener: SessionOpener) {
            opener.closed = true
        }
    }
}
