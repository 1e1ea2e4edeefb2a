// Stand-in for a library-internal holder of the pager to advance (d): only the members the dispatchers call.
package g3;

public class h_2 {
    public Object d;
}
