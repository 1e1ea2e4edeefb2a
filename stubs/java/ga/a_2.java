// Stand-in for a library-internal visitor interface (a = visit): only the members the dispatchers call.
package ga;

public interface a_2 {
    void a(b_2 target);
}
