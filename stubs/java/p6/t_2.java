// Stand-in for Play services' Preconditions (obfuscated p6.t_2): h() = checkNotNull. Only the members the dispatchers call.
package p6;

public final class t_2 {
    private t_2() {}

    public static <T> T h(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
