// Stand-in for Coil's Disposable (obfuscated x3.d_2).
package x3;

public interface d_2 {
    boolean isDisposed();

    void dispose();
}
