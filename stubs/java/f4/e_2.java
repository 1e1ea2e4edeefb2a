// Stand-in for an unidentified library registry (obfuscated f4.e_2) whose static f_2 holder's s() gives the list
// callbacks are added to with a(). Only the members the dispatchers call.
package f4;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public static final class Registry {
        public final List<Object> callbacks = new ArrayList<>();
        public void a(Object callback) { callbacks.add(callback); }
    }

    public static final class Holder {
        private final Registry registry = new Registry();
        public Registry s() { return registry; }
    }

    public static final Holder f_2 = new Holder();

    private e_2() {}
}
