// Stand-in for Play services measurement's internal log level (obfuscated r7.f0_2): a/b/c/d write a message with 0-3 values.
package r7;

import java.util.ArrayList;
import java.util.List;

public abstract class f0_2 {
    public final List<String> written = new ArrayList<>();

    public void a(String message) { written.add(message); }

    public void b(Object value, String message) { written.add(message + ": " + value); }

    public void c(String message, Object a, Object b) { written.add(message + ": " + a + ", " + b); }

    public void d(String message, Object a, Object b, Object c) { written.add(message + ": " + a + ", " + b + ", " + c); }
}
