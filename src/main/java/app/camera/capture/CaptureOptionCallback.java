/*
 * Turns a capture request into a CaptureOptionTask, queues it on the session's executor and
 * returns a label for the operation. The executor must be a ScreenshotExecutor or the cast fails.
 * A nonzero mode builds a mode 1 task and returns "clearCaptureRequestOptions"; mode 0 builds a
 * mode 0 task and returns "addCaptureRequestOptions".
 */
package app.camera.capture;

import app.screenshot.ScreenshotExecutor;

import concurrent.CompleterCallback;
import concurrent.ImageCloseListener;

import camera.CaptureSession;

public final class CaptureOptionCallback implements ImageCloseListener {
    public final CaptureSession session;
    public final int mode;

    public CaptureOptionCallback(CaptureSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final String onCaptureRequest(CompleterCallback request) {
        if (this.mode != 0) {
            CaptureSession session = this.session;
            CaptureOptionTask task = new CaptureOptionTask(session, request, 1);
            ((ScreenshotExecutor) session.executor).execute(task);
            return "clearCaptureRequestOptions";
        }
        CaptureSession session2 = this.session;
        CaptureOptionTask task2 = new CaptureOptionTask(session2, request, 0);
        ((ScreenshotExecutor) session2.executor).execute(task2);
        return "addCaptureRequestOptions";
    }
}
