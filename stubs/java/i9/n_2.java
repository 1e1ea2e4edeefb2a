// Stand-in for a firebase internal kind-switched function object: only the members the dispatchers call.
package i9;

public class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
