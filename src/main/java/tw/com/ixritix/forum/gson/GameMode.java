/*
 * Wraps the single integer under key mode, read only through the static readMode.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class GameMode {

    @SerializedName("mode")
    private int mode;

    public static int readMode(GameMode gameMode) {
        return gameMode.mode;
    }
}
