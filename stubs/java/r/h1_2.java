// Stand-in for CameraX's Quirks (obfuscated r.h1_2): g(type) is the quirk of that type, or null.
package r;

import java.util.ArrayList;
import java.util.List;

public class h1_2 {
    private final List<Object> quirks = new ArrayList<>();

    public h1_2(List<?> quirks) {
        this.quirks.addAll(quirks);
    }

    public Object g(Class<?> type) {
        for (Object q : quirks) {
            if (type.isInstance(q)) {
                return q;
            }
        }
        return null;
    }
}
