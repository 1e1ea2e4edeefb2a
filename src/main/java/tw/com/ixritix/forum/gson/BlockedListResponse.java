/*
 * Adds a list of blocked users under the JSON key blockedList to the shared status fields; the
 * list stays null when that key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BlockedListResponse extends BaseResponse {

    @SerializedName("blockedList")
    private List<BlockedUser> blockedList;

    public List<BlockedUser> getBlockedList() {
        return blockedList;
    }

    public void setBlockedList(List<BlockedUser> blockedList) {
        this.blockedList = blockedList;
    }
}
