package app.click;

import android.content.IntentFilter;

import androidx.appcompat.app.q_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileManager;

/**
 * The Facebook SDK's change trackers under the app's name. Kind 1 follows the current Profile
 * (ProfileTracker: onProfileChanged gets the new one), kind 0 the current access token
 * (AccessTokenTracker: refresh). Like the SDK's trackers they start tracking when made. The
 * receiver, its manager and the tracking flag are public: LoginResultHandler stops a tracker by hand.
 */
public abstract class BaseTask {

    public final int kind;

    public final LocalBroadcastManager broadcastManager;

    public final q_2 receiver;

    public boolean isTracking;

    public BaseTask(final int kind) {
        this.kind = kind;
        this.broadcastManager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext());
        this.receiver = new q_2(this);
        startTracking();
    }

    /** The broadcast action this kind follows. */
    public String action() {
        return kind == 1 ? ProfileManager.ACTION_CURRENT_PROFILE_CHANGED
                : AccessTokenManager.ACTION_CURRENT_ACCESS_TOKEN_CHANGED;
    }

    /** Kind 1: the current profile changed (null when it was cleared). */
    public void onProfileChanged(final Profile profile) {
    }

    /** Kind 0: the current access token changed. */
    public void refresh() {
    }

    public void startTracking() {
        if (isTracking) {
            return;
        }
        broadcastManager.registerReceiver(receiver, new IntentFilter(action()));
        isTracking = true;
    }

    public void stopTracking() {
        if (!isTracking) {
            return;
        }
        broadcastManager.unregisterReceiver(receiver);
        isTracking = false;
    }
}
