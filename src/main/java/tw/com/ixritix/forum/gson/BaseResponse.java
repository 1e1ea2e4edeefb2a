/*
 * Holds the four status fields shared by most response classes below; Gson fills each one from the
 * JSON key named in its SerializedName annotation, and subclasses add their own payload fields on
 * top.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

    @SerializedName("description")
    private String description;

    @SerializedName("error")
    private String error;

    /**
     * Stays 0, as access stays false, when the JSON lacks the key, because Gson leaves absent
     * primitive fields at their defaults.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("access")
    private boolean access;

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public int getType() {
        return type;
    }

    public boolean getAccess() {
        return this.access;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public void setType(int type) {
        this.type = type;
    }
}
