// Stand-in for camera-view's SurfaceViewImplementation (obfuscated i0.q_2): only the members the dispatchers call.
package i0;

import androidx.camera.view.PreviewView;

public class q_2 extends k_2 {
    public q_2(PreviewView view, Object transform) { super(view, transform); }
}
