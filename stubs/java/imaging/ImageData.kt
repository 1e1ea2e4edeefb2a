// CameraX's ImageProxy as TaskRunner names it (one class with media.ImageData).
package imaging

typealias ImageData = media.ImageData
