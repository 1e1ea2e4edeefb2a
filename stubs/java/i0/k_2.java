// Stand-in for camera-view's PreviewViewImplementation (obfuscated i0.k_2): e() takes a surface request. Only the members the dispatchers call.
package i0;

import androidx.camera.view.PreviewView;

public abstract class k_2 {
    public final PreviewView view;
    public final Object transform;
    public Object request;
    public Object listener;

    public k_2(PreviewView view, Object transform) { this.view = view; this.transform = transform; }

    public void e(Object request, Object listener) { this.request = request; this.listener = listener; }
}
