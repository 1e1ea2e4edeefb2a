// Stand-in for CameraX's internal capture-session holder (a = lock, e.b = camera state, l = state, b = reopen): only the members the dispatchers call.
package app.camera;

public class u0_2 {
    public static final class Holder {
        public Object b;
    }

    public final Object a = new Object();
    public final Holder e = new Holder();
    public Object l;

    public void b() {
    }
}
