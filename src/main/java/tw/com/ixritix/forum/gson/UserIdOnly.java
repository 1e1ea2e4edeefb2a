/*
 * Gson-mapped wrapper for a single userid string, which is null when the key is missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * 用戶 ID。
 */
public final class UserIdOnly {

    @SerializedName("userid")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
