// Stand-in for CameraX's internal observer of a f0_2 source (m = onChanged): only the members the dispatchers call.
package z;

public interface e0_2 {
    void m(f0_2 source);
}
