// Stand-in for CameraX's FutureCallback (androidx.camera.core.impl.utils.futures), not served.
package futures;

public interface FutureResultCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
