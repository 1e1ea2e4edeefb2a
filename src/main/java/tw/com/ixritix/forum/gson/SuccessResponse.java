/*
 * Adds the boolean under the JSON key result to the shared response fields; it is false when
 * absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class SuccessResponse extends BaseResponse {
    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
