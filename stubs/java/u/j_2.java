// Stand-in for CameraX's DeviceQuirks (obfuscated u.j_2): a is the device's quirk list, g = get a quirk by class (null when absent).
package u;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public static final Quirks a = new Quirks();

    private j_2() {
    }

    public static final class Quirks {
        public final List<Object> quirks = new ArrayList<>();

        public Object g(Class<?> type) {
            for (Object q : quirks) if (q.getClass() == type) return q;
            return null;
        }
    }
}
