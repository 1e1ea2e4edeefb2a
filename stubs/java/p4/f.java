// Stand-in for an unidentified library helper class (obfuscated p4.f): m() gives the registered login-callback
// gate (none is registered here), E() reads an entry's value. Only the members the dispatchers call.
package p4;

public final class f {
    public interface Gate {
        boolean a();
    }

    private static Gate gate;

    private f() {}

    public static void setGate(Gate g) { gate = g; }

    public static Gate m() { return gate; }
}
