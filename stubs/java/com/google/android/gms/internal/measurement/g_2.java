// Stand-in for Play services measurement's internal control-flow result (obfuscated g_2: return/break):
// a statement evaluating to it stops a statement list. Only the members the app's copies call.
package com.google.android.gms.internal.measurement;

public class g_2 implements o_2 {
    public final o_2 value;

    public g_2(o_2 value) {
        this.value = value;
    }

    @Override
    public String c() {
        return value.c();
    }
}
