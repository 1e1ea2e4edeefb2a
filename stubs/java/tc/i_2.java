// Stand-in for appcompat's toolbar menu-callback wrapper (obfuscated tc.i_2): c is the wrapped callback owner. Only the members the dispatchers call.
package tc;

public class i_2 {
    public final Object c;

    public i_2(Object c) { this.c = c; }
}
