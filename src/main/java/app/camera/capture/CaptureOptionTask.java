/*
 * Runnable that applies a stored request to a capture session when an executor runs it;
 * CaptureOptionCallback creates it with mode 0 or 1.
 */
package app.camera.capture;

import concurrent.CompleterCallback;

import camera.CaptureSession;

public final class CaptureOptionTask implements Runnable {
    public final int mode;
    public final CaptureSession session;
    public final CompleterCallback request;

    public CaptureOptionTask(CaptureSession session, CompleterCallback request, int mode) {
        this.mode = mode;
        this.session = session;
        this.request = request;
    }

    @Override
    public final void run() {
        // Both branches make the same applyRequest call, so run behaves the same for every mode
        // value.
        switch (this.mode) {
            case 0:
                this.session.applyRequest(this.request);
                return;
            default:
                this.session.applyRequest(this.request);
                return;
        }
    }
}
