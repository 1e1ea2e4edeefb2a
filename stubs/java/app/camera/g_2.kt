// Stand-in for CameraX's image-reader callback runnable (obfuscated app.camera.g_2): tells the callback its reader (the owner's target) is available.
package app.camera

class g_2(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val callback: z.e0_2) : Runnable {
    override fun run() {
        val source = owner.javaClass.getField("target").get(owner)
        callback.m(source as z.f0_2)
    }
}
