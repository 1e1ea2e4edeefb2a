/*
 * Adds one boolean under key reply to the shared status fields, false when the key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ReplyResult extends BaseResponse {

    @SerializedName("reply")
    private boolean reply;

    public boolean isReply() {
        return this.reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

}
