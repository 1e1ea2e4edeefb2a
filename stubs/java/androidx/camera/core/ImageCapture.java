// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core), which no served package has.
// The host has no camera device: a capture takes the frame the bound camera shows (a generated
// picture), writes it to the output file as a JPEG and reports the saved file's URI.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (!isBound()) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera", null)));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(320, 240, 120, paint);
        // The JPEG goes through CameraX's ImageSaver (stubs/java/capture): it writes a temporary file,
        // app.camera.TaskDispatcher(13) moves it to options.file and posts androidx.activity.b_2(28)
        // on the executor, which shows the photo on the camera screen (its PhotoFileCallback); a failed
        // save reaches the callback through app.network.retry.RetryRunnable.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        capture.CaptureResultHolder image = new capture.CaptureResultHolder(
                new capture.SurfaceSize(640, 480, jpeg.toByteArray()),
                new android.util.Size(640, 480),
                new capture.CaptureRequestInfo(new capture.TagBundle(java.util.Collections.emptyMap()), 0));
        new capture.ImageSaver(image, new output.OutputFileOptions(options.file), 0, callback, executor,
                Runnable::run, callback).run();
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
