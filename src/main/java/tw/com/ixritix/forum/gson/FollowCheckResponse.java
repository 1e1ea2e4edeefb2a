/*
 * Carries the isCheck flag of a follow check reply, on top of the shared BaseResponse fields; it
 * reads false when the key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class FollowCheckResponse extends BaseResponse {
    @SerializedName("isCheck")
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
