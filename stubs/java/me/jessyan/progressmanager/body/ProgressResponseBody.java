// Stand-in for me.jessyan.progressmanager.body.ProgressResponseBody (not served): a response body
// that tells its listeners how many bytes have been read.
package me.jessyan.progressmanager.body;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener l : listeners) l.onError(info.getId(), e);
                        throw e;
                    }
                    if (n != -1) read += n;
                    info.update(read, contentLength(), n == -1);
                    // The library posts progress to the main thread at most once per refresh
                    // interval; this stub calls each listener on the reading thread after every
                    // read.
                    for (ProgressListener l : listeners) l.onProgress(info);
                    return n;
                }
            });
        }
        return source;
    }
}
