// Stand-in for lifecycle's CreationExtras (obfuscated e2.d_2): keyed extras a view model is created with.
package e2;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();
}
