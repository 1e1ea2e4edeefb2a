/*
 * Maps two recent-ranking flags, medal and single, both false when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class RecentKillerInfo {
    @SerializedName("medal")
    private boolean medal;
    @SerializedName("single")
    private boolean single;

    public boolean isMedal() {
        return medal;
    }

    public boolean isSingle() {
        return single;
    }
}
