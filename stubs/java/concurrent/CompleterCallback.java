// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer: only the members the app calls.
package concurrent;

public interface CompleterCallback {
    /** Completes the future with [value]; false if it was already done. */
    boolean set(Object value);
}
