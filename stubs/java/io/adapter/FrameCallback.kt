// Stand-in for CameraX's surface-release callback: only the members the dispatchers call.
package io.adapter

class FrameCallback(@JvmField val surface: android.view.Surface, @JvmField val texture: android.graphics.SurfaceTexture) {
    fun release() {
        surface.release()
        texture.release()
    }
}
