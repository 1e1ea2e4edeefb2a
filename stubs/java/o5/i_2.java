// Stand-in for datatransport's internal TransportContext (priority c): only the members the dispatchers call.
package o5;

public class i_2 {
    public l5.c_2 c = l5.c_2.DEFAULT;

    /** The same context at another priority. */
    public i_2 b(l5.c_2 priority) {
        i_2 context = new i_2();
        context.c = priority;
        return context;
    }
}
