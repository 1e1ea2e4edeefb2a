// Stand-in for Facebook's instrument report data parsed from its file (a = file name, b/c = its parts): only the members the dispatchers call.
package d5;

public class a_2 {
    public final String a;
    public String b;
    public String c;

    public a_2(String source) {
        this.a = source;
        int at = source.indexOf('_');
        if (at > 0) {
            b = source.substring(0, at);
            c = source.substring(at + 1);
        }
    }

    @Override
    public String toString() {
        return "{\"a\":\"" + a + "\"}";
    }
}
