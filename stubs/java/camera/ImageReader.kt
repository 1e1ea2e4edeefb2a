// Stand-in for CameraX's Preview.SurfaceProvider: only the members the dispatchers call.
package camera

interface ImageReader {
    fun renderToSurface(request: imaging.ImageData)
}
