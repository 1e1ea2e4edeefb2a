/*
 * Adds one boolean under key result to the shared status fields; it is false when the key is
 * missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class OperationResult extends BaseResponse {

    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
