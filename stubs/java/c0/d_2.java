// Stand-in for CameraX's internal Futures.immediateFuture: only the members the dispatchers call.
package c0;

public final class d_2 {
    private d_2() {
    }

    public static a9.a_2 b(Object value) {
        return new h_2(0, null);
    }
}
