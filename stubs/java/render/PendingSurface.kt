// Stand-in for CameraX's pending SurfaceRequest surface: the Surface waiting to be provided.
package render

class PendingSurface(@JvmField val surface: android.view.Surface?)
