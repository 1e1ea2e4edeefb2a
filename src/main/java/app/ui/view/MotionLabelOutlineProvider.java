/*
 * Rounds the outline of the stored MotionLabel over its full width and height, ignoring the view
 * argument to getOutline. Mode 0 scales the radius with the shorter side as min(w, h) × j / 2, so
 * a 60×30 label with j of 0.5 gets 7.5. Every other mode uses m as a fixed radius.
 */
package app.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class MotionLabelOutlineProvider extends ViewOutlineProvider {
    public final MotionLabel label;
    public final int mode;

    public MotionLabelOutlineProvider(MotionLabel label, int mode) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                MotionLabel label = this.label;
                int width = label.getWidth();
                int height = label.getHeight();
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * label.j / 2.0F);
                break;
            default:
                MotionLabel frameLayout = this.label;
                outline.setRoundRect(0, 0, frameLayout.getWidth(), frameLayout.getHeight(), frameLayout.m);
                break;
        }
    }
}
