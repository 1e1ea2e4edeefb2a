// Stand-in for datatransport's internal PersistedEvent (id, transport context, event): only the members the dispatchers call.
package v5;

public final class b_2 {
    public final long a;
    public final o5.i_2 b;
    public final o5.h_2 c;

    public b_2(long a, o5.i_2 b, o5.h_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
