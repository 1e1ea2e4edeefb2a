/*
 * Animator listener whose mode picks its behaviour. Mode 0 calls view.f() at start and view.d() at
 * end. Other modes keep the default start behaviour and, at end, set the widget's reveal radius to
 * Float.MAX_VALUE and pass the info back through setRevealInfo.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealListener  extends AnimatorListenerAdapter {

    public final CircularRevealWidget view;

    public final int mode;

    public RevealListener(final CircularRevealWidget view, final int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 0 -> view.d();
            default -> {
                final RevealInfo info = view.getRevealInfo();
                info.radius = Float.MAX_VALUE;
                view.setRevealInfo(info);
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        switch (mode) {
            case 0 -> view.f();
            default -> super.onAnimationStart(animation);
        }
    }
}
