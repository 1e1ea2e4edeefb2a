// Stand-in for Facebook's suggested-events / codeless manager (a = instance, h = started): only the members the dispatchers call.
package j4;

public final class d_2 {
    public static final d_2 a = new d_2();
    public static boolean h;

    private d_2() {
    }
}
