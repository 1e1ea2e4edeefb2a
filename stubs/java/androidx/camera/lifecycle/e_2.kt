// Stand-in for CameraX's ProcessCameraProvider under its merged name e_2 (b = unbindAll, a = bindToLifecycle with a camera filter); the stand-in ProcessCameraProvider does the work.
package androidx.camera.lifecycle

import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import capture.SessionConfigBuilder

class e_2(@JvmField val provider: ProcessCameraProvider) {

    /** The lock (a), the CameraX instance (d) and the shared provider (e) that the dispatchers' CameraX cases read (memdisp). */
    @JvmField val a = Any()
    @JvmField var d: x.q_2? = null

    companion object {
        @JvmField val e: e_2 = e_2(ProcessCameraProvider.getInstance(null).get())
    }

    fun b() {
        provider.unbindAll()
    }

    /** Binds the use cases to the owner's lifecycle on the camera the selector's filters ask for. */
    fun a(owner: LifecycleOwner, selector: SessionConfigBuilder, vararg useCases: UseCase?) {
        val facing = selector.lensFacing()
        if (facing != -1 && facing != CameraSelector.LENS_FACING_BACK) {
            throw IllegalArgumentException("No available camera can be found")
        }
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, *useCases.filterNotNull().toTypedArray())
    }
}
