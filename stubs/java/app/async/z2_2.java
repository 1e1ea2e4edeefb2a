// Stand-in for a library-internal kind-switched listener (CameraX image-capture callbacks): only the members the dispatchers call.
package app.async;

public class z2_2 {
    public final int kind;
    public final Object target;

    public z2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
