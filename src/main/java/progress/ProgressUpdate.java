package progress;

import tw.com.ixritix.forum.api.ProgressListener;
import tw.com.ixritix.forum.api.ProgressRequestBody;

/**
 * One progress report of an upload, posted by ProgressRequestBody to the main thread: when run it
 * hands the bytes sent so far and the file's size to the body's listener.
 */
public final class ProgressUpdate implements Runnable {

    /** Which report this is; ProgressRequestBody posts 1 (bytes of a file sent). */
    public final int kind;
    public final long sent;
    public final long total;
    public final ProgressRequestBody body;

    public ProgressUpdate(int kind, long sent, long total, ProgressRequestBody body) {
        this.kind = kind;
        this.sent = sent;
        this.total = total;
        this.body = body;
    }

    @Override
    public void run() {
        ProgressListener listener = body.listener;
        if (listener != null) {
            listener.onProgressUpdate(sent, total);
        }
    }
}
