// Stand-in for firebase-common's LibraryVersion (name, version): only the members the dispatchers call.
package bb;

public class a_2 {
    public final String a;
    public final String b;

    public a_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
