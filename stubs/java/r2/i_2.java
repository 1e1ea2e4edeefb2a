// Stand-in for a library-internal no-argument callback (b = run it): only the members the dispatchers call.
package r2;

public interface i_2 {
    void b();
}
