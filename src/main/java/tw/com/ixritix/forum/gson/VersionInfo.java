/*
 * Adds the current version and a force-update version, strings under keys version and
 * force_update_version, to the shared status fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VersionInfo extends BaseResponse {

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("force_update_version")
    private String forceUpdateVersion;

    public String getForceUpdateVersion() {
        return forceUpdateVersion;
    }

    public String getVersion() {
        return version;
    }

}
