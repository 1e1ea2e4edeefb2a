// Stand-in for Play services measurement's internal script value (obfuscated o_2): only the members the
// app's copies call — its string form c() and the undefined/true/false constants.
package com.google.android.gms.internal.measurement;

public interface o_2 {
    String c();

    o_2 R = () -> "undefined";
    o_2 W = () -> "true";
    o_2 a0 = () -> "false";
}
