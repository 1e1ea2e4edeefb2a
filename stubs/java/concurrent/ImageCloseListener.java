// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Resolver: only the members the app calls.
package concurrent;

public interface ImageCloseListener {
    /** Attaches the completer of a new future; the returned text labels the future. */
    String onCaptureRequest(CompleterCallback request);
}
