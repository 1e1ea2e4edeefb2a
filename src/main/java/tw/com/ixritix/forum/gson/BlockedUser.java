package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the blocked list kept in preferences (BlockedListResponse).
 */
public final class BlockedUser {

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    public BlockedUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }
}
