// Stand-in for Facebook's CrashShieldHandler (b = isObjectCrashing, a = handleThrowable): only the members the dispatchers call.
package c5;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private a_2() {
    }

    public static boolean b(Object o) {
        return crashing.contains(o);
    }

    public static void a(Object o, Throwable t) {
        crashing.add(o);
    }
}
