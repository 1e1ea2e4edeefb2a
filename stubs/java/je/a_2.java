// Stand-in for a library-internal kind-switched callback: only the members the dispatchers call.
package je;

public class a_2 {
    public a_2(int kind, Object target, Object extra) {
    }
}
