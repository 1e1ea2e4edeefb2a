// Stand-in for CameraX's ImageProxy as an image reader receives it: only the members the dispatchers call.
package media

class ImageData(@JvmField val width: Int, @JvmField val height: Int, @JvmField val jpeg: ByteArray?) {
    /** ModeDispatcher.renderToSurface reads the request's resolution and hands it the surface (CameraX SurfaceRequest members; memdisp). */
    @JvmField var resolution: Any? = null

    fun attachSurface(surface: android.view.Surface, executor: java.util.concurrent.Executor, callback: Any) {
    }
}
