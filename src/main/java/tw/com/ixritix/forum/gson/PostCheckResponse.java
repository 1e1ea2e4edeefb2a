/*
 * Carries the isCheck flag of a post check reply on top of BaseResponse; it reads false when
 * absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PostCheckResponse extends BaseResponse {
    @SerializedName("isCheck")
    private boolean checked;
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
