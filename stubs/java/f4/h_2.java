// Stand-in for the Facebook SDK's ProfileManager (obfuscated f4.h_2): f is the manager, k() its
// instance and a(profile, writeToCache) sets the current profile.
package f4;

import com.facebook.Profile;

public final class h_2 {
    public static final h_2 f = new h_2();

    public h_2 k() {
        return this;
    }

    public void a(Profile profile, boolean writeToCache) {
        Profile.setCurrentProfile(profile);
    }
}
