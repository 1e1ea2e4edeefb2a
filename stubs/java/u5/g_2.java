// Stand-in for datatransport's internal Uploader (c and i hold its event store): only the members the dispatchers call.
package u5;

public class g_2 {
    public Object c;
    public Object i;
}
