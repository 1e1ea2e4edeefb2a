// Stand-in for androidx.core's WindowInsetsCompat (obfuscated p1.r1_2): the system-window insets left a(), top b(),
// right c(), bottom d(), and its impl a (m() = consumed). Only the members the dispatchers call.
package p1;

public class r1_2 {
    public static class Impl {
        public boolean consumed;
        public boolean m() { return consumed; }
        /** The system-window insets (MultiHolder's ScrimInsetsFrameLayout case; memdisp). */
        public g1.c_2 systemWindowInsets = g1.c_2.e;
        public g1.c_2 j() { return systemWindowInsets; }
        /** The insets with the system-window insets consumed. */
        public r1_2 c() { r1_2 out = new r1_2(0, 0, 0, 0); out.a.consumed = true; return out; }
    }

    public final Impl a = new Impl();
    private final int left, top, right, bottom;

    public r1_2(int left, int top, int right, int bottom) {
        this.left = left; this.top = top; this.right = right; this.bottom = bottom;
    }

    public int a() { return left; }
    public int b() { return top; }
    public int c() { return right; }
    public int d() { return bottom; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof r1_2)) return false;
        r1_2 other = (r1_2) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() { return ((left * 31 + top) * 31 + right) * 31 + bottom; }
}
