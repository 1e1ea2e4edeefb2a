// Stand-in for Play services measurement's internal script object (obfuscated k_2): named members,
// d() tells whether a name is held, h() reads it (undefined when missing).
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class k_2 implements o_2 {
    public final Map<String, o_2> members = new HashMap<>();

    public boolean d(String name) {
        return members.containsKey(name);
    }

    public o_2 h(String name) {
        o_2 value = members.get(name);
        return value == null ? o_2.R : value;
    }

    @Override
    public String c() {
        return "[object Object]";
    }
}
