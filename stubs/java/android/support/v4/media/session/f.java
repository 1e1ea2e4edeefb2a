// Stand-in for the obfuscated Preconditions helper f (k = checkState with a message).
package android.support.v4.media.session;

public final class f {
    private f() {
    }

    /** checkArgument. */
    public static void e(Object message, boolean state) {
        if (!state) throw new IllegalArgumentException(String.valueOf(message));
    }

    /** checkNotNull. */
    public static <T> T j(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    /** Configures the CameraX instance for the context (memdisp: camera c_2; plain). */
    public static void v(android.content.Context context) {
    }

    public static void k(Object message, boolean state) {
        if (!state) throw new IllegalStateException(String.valueOf(message));
    }
}
