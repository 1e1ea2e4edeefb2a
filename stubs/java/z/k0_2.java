// Stand-in for CameraX's MutableOptionsBundle (obfuscated z.k0_2): e = create, j = retrieveOption, m = insertOption, b = the options.
package z;

import java.util.LinkedHashMap;
import java.util.Map;

public class k0_2 implements j0_2 {
    public final Map<Object, Object> b = new LinkedHashMap<>();

    public static k0_2 e() {
        return new k0_2();
    }

    @Override
    public Object j(Object option) {
        if (!b.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option);
        return b.get(option);
    }

    public void m(Object option, Object value) {
        b.put(option, value);
    }
}
