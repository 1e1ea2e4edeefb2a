// Stand-in for Play services tasks' OnCanceledListener (obfuscated w7.c_2; b = onCanceled).
package w7;

public interface c_2 {
    void b();
}
