/*
 * Rounds the outline of the stored MotionButton over its full width and height, ignoring the view
 * argument to getOutline. Mode 0 scales the radius with the shorter side as min(w, h) × e / 2, so
 * an 80×40 button with e of 1 gets 20. Every other mode uses f as a fixed radius.
 */
package app.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutlineProvider extends ViewOutlineProvider {
    public final MotionButton button;
    public final int mode;

    public MotionButtonOutlineProvider(MotionButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width;
        int height;
        MotionButton btn;
        switch (this.mode) {
            case 0:
                btn = this.button;
                width = btn.getWidth();
                height = btn.getHeight();
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * btn.e / 2.0F);
                break;
            default:
                btn = this.button;
                outline.setRoundRect(0, 0, btn.getWidth(), btn.getHeight(), btn.f);
                break;
        }
    }
}
