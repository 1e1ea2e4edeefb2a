// Stand-in for CameraX's internal surface-request holder (obfuscated x.r0_2): lock j guards the surface slot o. Only the members the dispatchers call.
package x;

import android.view.Surface;

public class r0_2 {
    public static class Slot {
        public int state;
        public Surface surface;
        public void b(int state, Surface surface) { this.state = state; this.surface = surface; }
    }

    public final Object j = new Object();
    public final Slot o = new Slot();
}
