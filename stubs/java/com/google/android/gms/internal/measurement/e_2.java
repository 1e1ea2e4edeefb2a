// Stand-in for Play services measurement's internal script statement list (obfuscated e_2): p() gives the
// statements' indices in order, m(i) the statement at an index. Only the members the app's copies call.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements o_2 {
    public final List<o_2> statements = new ArrayList<>();

    public Iterable<Integer> p() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) indices.add(i);
        return indices;
    }

    public o_2 m(int index) {
        return index < statements.size() ? statements.get(index) : o_2.R;
    }

    @Override
    public String c() {
        return "[statements]";
    }
}
