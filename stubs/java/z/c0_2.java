// Stand-in for CameraX's ImageOutputConfig option keys (obfuscated z.c0_2): m0 target resolution, p0 target aspect ratio.
package z;

public final class c0_2 {
    public static final Object m0 = "camerax.core.imageOutput.targetResolution";
    public static final Object p0 = "camerax.core.imageOutput.targetAspectRatio";

    private c0_2() {
    }
}
