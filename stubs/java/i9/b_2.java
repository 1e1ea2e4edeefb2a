// Stand-in for firebase-components' Component (f_2 is its factory): only the members the dispatchers call.
package i9;

public class b_2 {
    public d_2 f_2;
}
