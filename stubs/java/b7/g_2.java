// Stand-in for the library-internal character tests and mode look-ahead that AppServiceHub's
// encoder calls. A plain stand-in: the look-ahead keeps the ASCII mode (0).
package b7;

public final class g_2 {
    private g_2() {
    }

    /** A decimal digit. */
    public static boolean E(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /** A character of the upper half of Latin-1. */
    public static boolean G(char ch) {
        return ch >= 128 && ch <= 255;
    }

    /** The mode to encode the message in from position pos on. */
    public static int O(CharSequence message, int pos, int currentMode) {
        return 0;
    }

    /** Writes an instrument report (key = its file name) to the report store (memdisp: camera c_2). */
    public static void i0(String key, String content) {
    }
}
