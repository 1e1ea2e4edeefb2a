/*
 * Supplies a view outline chosen by a mode fixed at construction. It always shapes the view stored
 * by the constructor and ignores the one passed to getOutline. Modes 0 and 1 cast that view to
 * ImageFilterButton and set a rounded rectangle over its full size. Any other mode casts it to
 * Chip and delegates to the chip's drawable.
 */
package app.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.google.android.material.chip.Chip;

import shape.ChipShapeDrawable;

public final class ButtonOutlineProvider extends ViewOutlineProvider {
    public final View view;
    public final int mode;

    public ButtonOutlineProvider(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.mode;
        View target = this.view;
        switch (i) {
            case 0:
                ImageFilterButton imageFilterButton = (ImageFilterButton) target;
                int width = imageFilterButton.getWidth();
                int height = imageFilterButton.getHeight();
                // The radius scales with the shorter side: for a 120×40 button with j of 1, the
                // radius is 40 × 1 / 2 = 20.
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * imageFilterButton.j / 2.0F);
                return;
            case 1:
                ImageFilterButton btn = (ImageFilterButton) target;
                // Here m is the corner radius as is, independent of the button's size.
                outline.setRoundRect(0, 0, btn.getWidth(), btn.getHeight(), btn.m);
                return;
            default:
                ChipShapeDrawable drawable = ((Chip) target).f_2;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable, the outline gets zero alpha instead of a shape.
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
