/*
 * Adds a result flag with only a getter, so Gson alone sets it, to the shared status fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ResultResponse2 extends BaseResponse {

    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }

}
