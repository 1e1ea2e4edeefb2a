// Stand-in for CameraX's internal CaptureConfig.Builder: only the members the dispatchers call.
package z;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class r_2 {
    public static final class Options {
        public final Map<Object, Object> values = new HashMap<>();

        public void m(Object option, Object value) {
            values.put(option, value);
        }
    }

    public static final class Tags {
        public final Map<String, Object> a = new HashMap<>();
    }

    public int c;
    public final List<Object> a = new ArrayList<>();
    public final Options b = new Options();
    public final Tags f = new Tags();
    private final List<Object> callbacks = new ArrayList<>();

    public void c(Object config) {
    }

    public void a(Collection<?> cameraCaptureCallbacks) {
        callbacks.addAll(cameraCaptureCallbacks);
    }

    public void b(Object callback) {
        callbacks.add(callback);
    }

    /**
     * Returns a fresh config that ignores everything set on this builder, unlike CameraX's build,
     * which carries the builder's settings into it.
     */
    public s_2 d() {
        return new s_2();
    }
}
