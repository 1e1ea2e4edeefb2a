// Stand-in for CameraX's internal PreviewView listener lambda (obfuscated cb.b_2): holds its owner, two
// arguments and a kind. Only the members the dispatchers call.
package cb;

public class b_2 {
    public final Object owner, first, second;
    public final int kind;

    public b_2(Object owner, Object first, Object second, int kind) {
        this.owner = owner; this.first = first; this.second = second; this.kind = kind;
    }
}
