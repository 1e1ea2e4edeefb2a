// Stand-in for androidx.collection's ArrayMap: only the members the dispatchers call.
package n0;

import java.util.HashMap;

public class b_2 extends HashMap<Object, Object> {
    public b_2() {
    }

    public b_2(int capacity) {
        super(Math.max(capacity, 0));
    }
}
