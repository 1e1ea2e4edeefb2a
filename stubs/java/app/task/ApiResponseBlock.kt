// Stand-in for CameraX's SurfaceRequest holder in a preview view: its surface listener, pending surface and last image.
package app.task

class ApiResponseBlock {
    /** Stand-in for the surface-release listener. */
    fun interface SurfaceListener {
        fun execute()
    }

    @JvmField var surfaceListener: SurfaceListener? = null
    @JvmField var pendingSurface: render.PendingSurface? = null
    @JvmField var imageData: media.ImageData? = null
}
