/*
 * Adds the boolean under the JSON key log to the shared response fields; it is false when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class LogResponse extends BaseResponse {
    @SerializedName("log")
    private boolean log;

    public boolean isLog() {
        return log;
    }
}
