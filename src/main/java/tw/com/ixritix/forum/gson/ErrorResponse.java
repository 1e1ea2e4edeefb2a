/*
 * Maps an error body with error text, a description and a signOut flag; it does not extend
 * BaseResponse, so it has no type or access fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("description")
    private String description;

    /**
     * False when the key is absent.
     */
    @SerializedName("signOut")
    private boolean signOut;

    public String getDescription() {
        return this.description;
    }

    public String getError() {
        return this.error;
    }

    public boolean isSignOut() {
        return this.signOut;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSignOut(boolean signOut) {
        this.signOut = signOut;
    }

}
