// Stand-in for Play services measurement's internal scope (obfuscated r7.v0_2): b is its scion host (a1_2).
package r7;

public class v0_2 {
    public Object b;

    public v0_2(Object host) {
        b = host;
    }
}
