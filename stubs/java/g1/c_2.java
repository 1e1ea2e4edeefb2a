// Stand-in for androidx.core's Insets (e = NONE): only the members the dispatchers call.
package g1;

public final class c_2 {
    public static final c_2 e = new c_2(0, 0, 0, 0);
    public final int left, top, right, bottom;

    /**
     * Public here, unlike androidx Insets, whose constructor is private behind Insets.of.
     */
    public c_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) return false;
        c_2 other = (c_2) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
