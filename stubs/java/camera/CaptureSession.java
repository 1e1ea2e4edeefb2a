// Stand-in for CameraX camera2-interop's Camera2CameraControl: only the members the app's capture-option tasks use.
package camera;

import app.screenshot.ScreenshotExecutor;
import concurrent.CompleterCallback;

public class CaptureSession {
    /** The camera's sequential executor the option changes run on. */
    public final Object executor = new ScreenshotExecutor();

    /** Applies the pending capture-request options and completes the caller's future. */
    public void applyRequest(CompleterCallback request) {
        request.set(null);
    }
}
