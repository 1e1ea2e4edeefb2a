// Stand-in for camera-camera2's internal Camera2CameraImpl (obfuscated r_2): its attach state b (e() = the
// attached session configs), camera info n (a = id, b = characteristics), observer registry e, state H0
// and q() = set state. Only the members the dispatchers call.
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class r_2 {
    public static class AttachState {
        public final List<Object> configs = new ArrayList<>();
        public List<Object> e() { return configs; }
    }

    public static class Characteristics {
        public final Map<Object, Object> values = new HashMap<>();
        public Object a(CameraCharacteristics.Key<?> key) { return values.get(key); }
    }

    public static class CameraInfo {
        public String a = "0";
        public final Characteristics b = new Characteristics();
    }

    public static class Observers {
        public final HashMap<Object, Object> d = new HashMap<>();
    }

    public final AttachState b = new AttachState();
    public final CameraInfo n = new CameraInfo();
    public final Observers e = new Observers();
    public int H0;
    public x.e_2 error;

    public void q(int state, x.e_2 stateError, boolean notify) {
        H0 = state;
        error = stateError;
    }
}
