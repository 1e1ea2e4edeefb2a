// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which no served package has:
// a view that shows the frames the preview use case hands to its surface provider.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.camera.core.Preview;

public class PreviewView extends ImageView {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The visible crop of the preview; the stand-in has none to report. */
    public Object getViewPort() {
        return null;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return (Bitmap frame) -> setImageBitmap(frame);
    }
}
