// Stand-in for camera-view's TextureViewImplementation (obfuscated t_2): i = surface released, k = the
// pending surface. Only the members the dispatchers call.
package app.task;

import androidx.camera.view.PreviewView;
import java.util.concurrent.atomic.AtomicReference;

public class t_2 extends i0.k_2 {
    public boolean i;
    public AtomicReference<Object> k;

    public t_2(PreviewView view, Object transform) { super(view, transform); }
}
