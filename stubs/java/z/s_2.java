// Stand-in for CameraX's internal CaptureConfig (h, i = rotation and jpeg-quality options): only the members the dispatchers call.
package z;

public class s_2 {
    public static final Object h = "camerax.core.captureConfig.rotation";
    public static final Object i = "camerax.core.captureConfig.jpegQuality";
}
