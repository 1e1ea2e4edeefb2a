package tw.com.ixritix.forum.api;

/**
 * Type of ProgressRequestBody.listener. Its one method is told, on the main thread, how much of
 * the file has been sent; a listener that shows no progress leaves it as it is.
 */
public interface ProgressListener {

    default void onProgressUpdate(long sent, long total) {
    }
}
