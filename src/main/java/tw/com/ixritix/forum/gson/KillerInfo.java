/*
 * Gson-mapped killer status: the expiry is kept as the raw JSON string with no date parsing, and
 * the isKillerSelf flag reads false when the key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class KillerInfo {
    /**
     * Expire date.
     */
    @SerializedName("expired_at")
    private String expiredAt;

    @SerializedName("isKillerSelf")
    private boolean isKillerSelf;

    public String getExpiredAt() {
        return expiredAt;
    }

    public boolean isKillerSelf() {
        return isKillerSelf;
    }
}
