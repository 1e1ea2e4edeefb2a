// Stand-in for camera-view's device quirks (obfuscated j0.a_2): a.g() gives the quirk of a class if the
// device has it (none here). Only the members the dispatchers call.
package j0;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final class Quirks {
        public final List<Object> quirks = new ArrayList<>();

        public Object g(Class<?> type) {
            for (Object q : quirks) if (type.isInstance(q)) return q;
            return null;
        }
    }

    public static final Quirks a = new Quirks();

    private a_2() {}
}
