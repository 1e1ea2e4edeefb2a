/*
 * Adds the page number under the JSON key page to the shared response fields; it is 0 when absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PageResponse extends BaseResponse {

    @SerializedName("page")
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
