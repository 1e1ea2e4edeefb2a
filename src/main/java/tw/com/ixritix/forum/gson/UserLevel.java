/*
 * Maps a user level that has only a name.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserLevel {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
