/*
 * Holds session data: an access flag, an sid and a token. Every field carries @Expose, so it is
 * kept even by a Gson instance that handles only exposed fields. access is a Boolean and stays
 * null when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionInfo {
    @Expose
    @SerializedName("access")
    private Boolean access;
    @Expose
    @SerializedName("sid")
    private String sid;
    @Expose
    @SerializedName("token")
    private String token;

    public Boolean getAccess() {
        return access;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }
}
