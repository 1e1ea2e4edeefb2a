/*
 * Adds two booleans to the shared status fields: isUnsubscribed, with a getter and setter, and
 * result, with only a getter; both stay false when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UnsubscribeResponse extends BaseResponse {

    @SerializedName("isUnsubscribed")
    private boolean isUnsubscribed;

    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return this.result;
    }

    public boolean isUnsubscribed() {
        return this.isUnsubscribed;
    }

    public void setUnsubscribed(boolean isUnsubscribed) {
        this.isUnsubscribed = isUnsubscribed;
    }
}
