// Stand-in for androidx.core's ContentInfoCompat (obfuscated p1.h_2): only the members the dispatchers call.
package p1;

public class h_2 {
    public final ee.a_2 compat;

    public h_2(ee.a_2 compat) { this.compat = compat; }
}
