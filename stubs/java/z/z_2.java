// Stand-in for CameraX's ImageCaptureConfig (obfuscated z.z_2) over an options bundle, with its option keys (j buffer format, f capture processor, m max images, d flash mode).
package z;

public class z_2 implements z0_2 {
    public static final Object j = "camerax.core.imageCapture.bufferFormat";
    public static final Object f = "camerax.core.imageCapture.captureProcessor";
    public static final Object m = "camerax.core.imageCapture.maxCaptureStages";
    public static final Object d = "camerax.core.imageCapture.flashMode";

    public final m0_2 options;

    public z_2(m0_2 options) {
        this.options = options;
    }

    @Override
    public Object j(Object option) {
        return options.j(option);
    }
}
