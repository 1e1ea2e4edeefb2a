// Stand-in for datatransport's internal metadata entry (name, value): only the members the dispatchers call.
package v5;

public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
