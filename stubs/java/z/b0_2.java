// Stand-in for CameraX's ImageInputConfig option keys (obfuscated z.b0_2): l0 input format.
package z;

public final class b0_2 {
    public static final Object l0 = "camerax.core.imageInput.inputFormat";

    private b0_2() {
    }
}
