// Stand-in for a firebase/CameraX internal kind-switched function: only the members the dispatchers call.
package bb;

public class c_2 {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
