/*
 * Rounds the outline of the stored ImageFilterView and ignores the view argument. Mode 0 takes the
 * shorter side times s over 2 as the radius, so a 200×100 view with s of 0.5 gets 25. Any other
 * mode uses t as the radius directly.
 */
package app.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterOutlineProvider extends ViewOutlineProvider {
    public final ImageFilterView view;
    public final int mode;

    public ImageFilterOutlineProvider(ImageFilterView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int w;
        int h;
        ImageFilterView v = this.view;
        if (this.mode != 0) {
            w = v.getWidth();
            h = v.getHeight();
            float radius = v.t;
            outline.setRoundRect(0, 0, w, h, radius);
            return;
        }
        w = v.getWidth();
        h = v.getHeight();
        outline.setRoundRect(0, 0, w, h, Math.min(w, h) * v.s / 2.0F);
    }
}
