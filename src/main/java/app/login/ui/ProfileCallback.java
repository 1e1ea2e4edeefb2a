/*
 * BaseTask created with code 1 that reacts to Facebook profile changes in one of two ways chosen
 * by mode. Mode 0 treats the target as a ProfilePictureView and sets its profile id, or null when
 * there is no profile. Other modes treat the target as a LoginActivity and, only for a non-null
 * profile, start loginWithFacebook.
 */
package app.login.ui;

import android.view.KeyEvent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;

import app.click.BaseTask;
import tw.com.ixritix.forum.activity.LoginActivity;

public final class ProfileCallback extends BaseTask {

    public final KeyEvent.Callback target;

    public final int mode;

    public ProfileCallback(final KeyEvent.Callback target, final int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProfileChanged(final Profile profile) {
        switch (mode) {
            case 0 -> {
                final ProfilePictureView view = (ProfilePictureView) target;
                view.setProfileId(profile != null ? profile.getId() : null);
            }
            default -> {
                if (profile != null) {
                    final LoginActivity activity = (LoginActivity) target;
                    final AccessToken token = AccessToken.getCurrentAccessToken();
                    // Without a current access token, setPendingText is skipped, but
                    // loginWithFacebook still runs.
                    if (token != null) {
                        activity.setPendingText(token.getToken());
                    }
                    activity.loginWithFacebook(null);
                }
            }
        }
    }
}
