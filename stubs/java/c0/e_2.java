// Stand-in for CameraX's internal Futures.CallbackListener: only the members the dispatchers call.
package c0;

public class e_2 implements Runnable {
    public final int kind;
    public final a9.a_2 future;
    public final Object callback;

    public e_2(int kind, a9.a_2 future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
