// Stand-ins for CameraX's session-bound holders TaskRunner uses in package core: only the members called.
package core

import androidx.concurrent.futures.ResolvableFuture

/** Stand-in for CameraX's DeferrableSurface-like holder: release() completes its release future. */
class SessionHolder {
    @JvmField val releaseFuture: ResolvableFuture<Any?> = ResolvableFuture.create()

    fun release() {
        releaseFuture.set(null)
    }
}

/** The capture pipeline config (one class with capture.PipelineConfig). */
typealias PipelineConfig = capture.PipelineConfig
