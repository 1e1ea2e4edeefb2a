/*
 * Contract for views that take part in a circular reveal: reveal-info access, scrim colour and an
 * overlay drawable, plus four short-named methods.
 */
package ui.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public interface CircularRevealWidget {

    void e(final Canvas canvas);

    boolean h();

    void f();

    void d();

    /**
     * RevealInfoProperty and RevealListener both write reveal changes through this setter.
     */
    void setRevealInfo(final RevealInfo revealInfo);

    RevealInfo getRevealInfo();

    /**
     * ScrimColorProperty animates through this setter and its getter, using a packed colour int.
     */
    void setCircularRevealScrimColor(final @ColorInt int color);

    @ColorInt
    int getCircularRevealScrimColor();

    void setCircularRevealOverlayDrawable(final @Nullable Drawable overlayDrawable);
}
