// Stand-in for the Facebook SDK trackers' internal broadcast receiver (the obfuscated name
// LoginResultHandler casts BaseTask's receiver to): only the delivery to its tracker.
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.Profile;
import com.facebook.ProfileManager;

import app.click.BaseTask;

public final class q_2 extends BroadcastReceiver {

    private final BaseTask tracker;

    public q_2(final BaseTask tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!tracker.action().equals(intent.getAction())) {
            return;
        }
        if (tracker.kind == 1) {
            tracker.onProfileChanged((Profile) intent.getParcelableExtra(ProfileManager.EXTRA_NEW_PROFILE));
        } else {
            tracker.refresh();
        }
    }
}
