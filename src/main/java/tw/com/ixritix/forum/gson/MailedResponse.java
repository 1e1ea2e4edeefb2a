/*
 * Gson-mapped reply with a single mailed flag, which is false when the key is missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class MailedResponse extends BaseResponse {
    @SerializedName("mailed")
    private boolean mailed;

    public boolean isMailed() {
        return mailed;
    }
}
