// Stand-in for camera2's CameraDeviceCompat (obfuscated s.g_2): b is the wrapped device. Only the members the dispatchers call.
package s;

import android.hardware.camera2.CameraDevice;

public class g_2 {
    public CameraDevice b;
}
