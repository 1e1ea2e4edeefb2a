// Stand-in for CameraX's internal ImageCapture ImageCaptureRequest (a = rotation, b = jpeg quality): only the members the dispatchers call.
package x;

public class a0_2 {
    public int a;
    public int b;
}
