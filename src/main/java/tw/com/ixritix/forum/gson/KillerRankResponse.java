/*
 * Maps a ranking reply: the ranking lists, the user's level, recent-ranking flags and an
 * annotation string, on top of BaseResponse. It is read-only once parsed; any of the four objects
 * is null when its key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class KillerRankResponse extends BaseResponse {
    @SerializedName("data")
    private KillerRankLists data;
    @SerializedName("level")
    private UserLevel level;
    @SerializedName("recentKiller")
    private RecentKillerInfo recentKiller;
    @SerializedName("annotation")
    private String annotation;

    public String getAnnotation() {
        return annotation;
    }

    public UserLevel getLevel() {
        return level;
    }

    public KillerRankLists getData() {
        return data;
    }

    public RecentKillerInfo getRecentKiller() {
        return recentKiller;
    }
}
