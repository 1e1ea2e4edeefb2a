/*
 * Maps one qualification rule with a name, a user string, a numeric standard and a qualified flag.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class QualificationItem {

    @SerializedName("name")
    private String name;

    @SerializedName("user")
    private String user;

    /**
     * Boxed, so it is null when the key is missing, and unboxing it then throws.
     */
    @SerializedName("standard")
    private Integer standard;

    @SerializedName("isQualified")
    private boolean isQualified;

    public String getName() {
        return this.name;
    }

    public Integer getStandard() {
        return this.standard;
    }

    public String getUser() {
        return this.user;
    }

    public boolean isQualified() {
        return this.isQualified;
    }

}
