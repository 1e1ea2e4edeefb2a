package tw.com.ixritix.forum.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import progress.ProgressUpdate;

public final class ProgressRequestBody extends RequestBody {

    public File file;

    /**
     * Receives the progress posted during writeTo.
     */
    public ProgressListener listener;

    @Override
    public final long contentLength() {
        return file.length();
    }

    @Override
    public final MediaType contentType() {

        return MediaType.parse("image/*");

    }

    @Override
    public final void writeTo(BufferedSink sink) {

        try {

            File file = this.file;

            long fileLength = file.length();

            byte[] buffer = new byte[2048];

            FileInputStream in = new FileInputStream(file);

            try {

                Handler handler = new Handler(Looper.getMainLooper());

                long uploaded = 0L;

                while (true) {

                    int read = in.read(buffer);

                    if (read == -1) {

                        return;

                    }

                    // The count posted is taken before this chunk is added; for a 5000-byte file
                    // the posted values are 0, 2048 and 4096.
                    handler.post(new ProgressUpdate(1, uploaded, fileLength, this));

                    uploaded += (long) read;

                    sink.write(buffer, 0, read);

                }

            } finally {

                in.close();

            }

        } catch (Throwable throwable) {
            // writeTo declares no exceptions, so an IOException from the file or the sink passes
            // through sneakyThrow unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
