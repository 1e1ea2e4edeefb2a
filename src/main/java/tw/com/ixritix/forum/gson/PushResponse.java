/*
 * Adds whether an item was pushed, from the JSON key isPushed, to the shared response fields; it
 * is false when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PushResponse extends BaseResponse {

    @SerializedName("isPushed")
    private boolean isPushed;

    public boolean isPushed() {
        return isPushed;
    }

    public void setPushed(boolean pushed) {
        isPushed = pushed;
    }
}
