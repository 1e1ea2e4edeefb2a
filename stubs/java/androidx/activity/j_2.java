// Stand-in for a library-internal kind-switched consumer (kind 2 = surface result to completer): only the members the dispatchers call.
package androidx.activity;

public class j_2 {
    public j_2(int kind, Object target) {
    }
}
