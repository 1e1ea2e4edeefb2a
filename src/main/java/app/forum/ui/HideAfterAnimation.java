/*
 * YoYo end-of-animation callback that makes the login fragment's lookup layout invisible.
 * LoginPageClickListener attaches it to the fade-out, so the panel stays visible while it fades
 * and is hidden only once the fade ends.
 */
package app.forum.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.YoYo;

public final class HideAfterAnimation implements YoYo.AnimatorCallback {

    public final LoginFragment owner;

    public HideAfterAnimation(final LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Animator animator) {
        ((RelativeLayout) owner.binding.lookupLayout).setVisibility(View.INVISIBLE);
    }
}
