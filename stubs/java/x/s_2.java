// Stand-in for CameraX's internal CaptureBundle (a = its capture stages): only the members the dispatchers call.
package x;

import java.util.List;

public class s_2 {
    public List<?> a;
}
