// Stand-in for CameraX's internal kind-switched future callback: only the members the dispatchers call.
package o3;

public class g_2 {
    public g_2(int kind, Object target, Object completer) {
    }
}
