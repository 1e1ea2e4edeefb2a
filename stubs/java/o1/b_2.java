// Stand-in for androidx.core's ObjectsCompat (obfuscated o1.b_2): a() = equals. Only the members the dispatchers call.
package o1;

import java.util.Objects;

public final class b_2 {
    private b_2() {}

    public static boolean a(Object a, Object b) { return Objects.equals(a, b); }
}
