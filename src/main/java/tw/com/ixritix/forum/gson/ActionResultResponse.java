/*
 * Gson-mapped reply that adds one boolean result to the BaseResponse fields and is read-only after
 * parsing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ActionResultResponse extends BaseResponse {
    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
