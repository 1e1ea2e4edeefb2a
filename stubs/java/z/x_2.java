// Stand-in for CameraX's internal DeferrableSurface.SurfaceClosedException: only the members the dispatchers call.
package z;

public class x_2 extends Exception {
    public final y_2 surface;
    /** The same surface under the name ValueWrapper reads. */
    public final y_2 b;

    public x_2(String message, y_2 surface) {
        super(message);
        this.surface = surface;
        this.b = surface;
    }
}
