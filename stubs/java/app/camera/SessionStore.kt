// Stand-ins for CameraX's capture-session repository and its entries as TaskRunner closes them: only the members called.
package app.camera

import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.ResolvableFuture

/** Stand-in for a CameraX capture session entry. */
class SessionEntry {
    @JvmField val closeFuture: ResolvableFuture<Any?> = ResolvableFuture.create()
}

/** Stand-in for CameraX's CaptureSessionRepository: the open sessions; closing one completes its close future. */
class StoreHolder {
    @JvmField val sessions: MutableList<SessionEntry> = ArrayList()

    fun closeSession(entry: SessionEntry): ListenableFuture<Any?> {
        entry.closeFuture.set(null)
        return entry.closeFuture
    }
}
