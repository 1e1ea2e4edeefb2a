// Stand-in for CameraX's Preview.Builder under its merged name: builds the (stand-in) CameraX Preview.
package preview

import androidx.camera.core.Preview

class PreviewBuilder(@JvmField val kind: Int) {
    fun build(): Preview = Preview.Builder().build()
}
