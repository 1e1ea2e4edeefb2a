// Stand-in for CameraX's internal SessionConfig (obfuscated z.t0_2): b() its surfaces, e its error listeners. Only the members the dispatchers call.
package z;

import java.util.ArrayList;
import java.util.List;

public class t0_2 {
    public final List<y_2> surfaces = new ArrayList<>();
    public final List<Object> e = new ArrayList<>();

    public List<y_2> b() { return surfaces; }
}
