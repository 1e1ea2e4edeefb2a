// Stand-in for Play services measurement's internal script call node (obfuscated r_2): b is the called name.
package com.google.android.gms.internal.measurement;

public class r_2 implements o_2 {
    public final String b;

    public r_2(String name) {
        this.b = name;
    }

    @Override
    public String c() {
        return b;
    }
}
