// Stand-in for Play services measurement's internal scion host (obfuscated r7.a1_2): s is its log, k() checks it
// is initialized. Only the members the dispatchers call.
package r7;

public class a1_2 {
    public final a3_2.Log s = new a3_2.Log();

    private static final a1_2 INSTANCE = new a1_2();

    /** The scion host for the service's context (one per process). */
    public static a1_2 r(android.app.Service service, Object a, Object b) {
        return INSTANCE;
    }

    public static void k(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
