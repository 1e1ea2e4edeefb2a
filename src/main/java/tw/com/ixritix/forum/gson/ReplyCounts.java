/*
 * Carries four public reply counters with getters and setters and converts them to
 * NotificationData2 through toCountData.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.forum.data.NotificationData2;

public final class ReplyCounts extends BaseResponse {

    @SerializedName("total")
    public int total;

    @SerializedName("reply")
    public int reply;

    @SerializedName("amount")
    public int amount;

    @SerializedName("tracing")
    public int tracing;

    public int getAmount() {
        return amount;
    }

    public int getReply() {
        return reply;
    }

    public int getTotal() {
        return total;
    }

    public int getTracing() {
        return tracing;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTracing(int tracing) {
        this.tracing = tracing;
    }

    public NotificationData2 toCountData() {
        // Argument order differs from field order: amount, reply, tracing, total; with total 5,
        // reply 2, amount 1 and tracing 2 the call is NotificationData2(1, 2, 2, 5).
        return new NotificationData2(this.amount, this.reply, this.tracing, this.total);
    }
}
