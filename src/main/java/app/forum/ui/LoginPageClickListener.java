/*
 * One listener class serves several login-page controls, and the type fixed at construction
 * decides which action a click runs. Most actions delegate to the owning LoginFragment.
 * Registration and the lookup toggle first report the click through
 * AppServiceHub.postDelayedCallback with a "clickLoginPageFunction" event and a per-control label.
 * The lookup toggle reads the panel's current visibility to choose between a fade-out and a
 * fade-in.
 */
package app.forum.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.bridge.AppServiceHub;

public final class LoginPageClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public final int type;

    public LoginPageClickListener(final LoginFragment owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // type 0 logs in, 1 starts the Facebook login, 2 opens registration, 3 toggles the lookup
        // panel and 4 calls the office. Any other value also logs in.
        switch (type) {
            case 0 -> owner.attemptLogin();
            case 1 -> LoginFragment.startFacebookLogin(owner);
            case 2 -> {
                AppServiceHub.getInstance();
                // The click is reported even when the fragment has no viewPager; only the page
                // switch is skipped then.
                AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_freeRegister");
                if (owner.viewPager != null) {
                    // Page 1 of the pager is the one this registration control switches to.
                    final int page =  1;
                    owner.viewPager.setCurrentItem(page);
                }
            }
            case 3 -> {
                AppServiceHub.getInstance();
                AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_lookupIdAndPassword");
                // A visible panel fades out over 500 ms. HideAfterAnimation sets it INVISIBLE only
                // when the animation ends.
                if (((RelativeLayout) owner.binding.lookupLayout).getVisibility() == View.VISIBLE) {
                    YoYo.with(Techniques.FadeOut)
                            .duration(500)
                            .onEnd(new HideAfterAnimation(owner))
                            .playOn((RelativeLayout) owner.binding.lookupLayout);
                } else {
                    // A hidden panel starts its 500 ms fade-in and is then marked VISIBLE, so it
                    // shows while the fade runs.
                    YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn)
                            .duration(500);
                    composer.playOn((RelativeLayout) owner.binding.lookupLayout);
                    ((RelativeLayout) owner.binding.lookupLayout).setVisibility(View.VISIBLE);
                }
            }
            // The contact row's office phone: call it (asks for the call permission first).
            case 4 -> LoginFragment.retryPhoneCall(owner);
            default -> owner.attemptLogin();
        }
    }
}
