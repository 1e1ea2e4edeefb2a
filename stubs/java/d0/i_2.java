// Stand-in for CameraX's IoConfig option keys (obfuscated d0.i_2): c0 IO executor.
package d0;

public final class i_2 {
    public static final Object c0 = "camerax.core.io.ioExecutor";

    private i_2() {
    }
}
