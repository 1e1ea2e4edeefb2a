// Stand-in for a Facebook-internal boolean callback (c = on result): only the members the dispatchers call.
package x4;

public interface s_2 {
    void c(boolean z);
}
