// Stand-in for Play services measurement's internal script function value (obfuscated i_2): called with
// its scope and arguments through e().
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class i_2 implements o_2 {
    public abstract o_2 e(Object scope, List<o_2> args);

    @Override
    public String c() {
        return "function";
    }
}
