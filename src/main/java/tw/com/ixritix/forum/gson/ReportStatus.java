/*
 * Adds the flag under JSON key isReported, stored in field reported and false when absent, to the
 * shared status fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ReportStatus extends BaseResponse {

    @SerializedName("isReported")
    private boolean reported;

    public boolean isReported() {
        return this.reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

}
