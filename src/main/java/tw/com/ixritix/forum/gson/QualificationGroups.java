/*
 * Groups qualification items under JSON keys 1 and 2, returning key 2 from getSportsLottery and
 * key 1 from getInternational.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QualificationGroups {

    @SerializedName("1")
    private List<QualificationItem> itemsOne;

    @SerializedName("2")
    private List<QualificationItem> itemsTwo;

    public List<QualificationItem> getSportsLottery() {
        return this.itemsTwo;
    }

    public List<QualificationItem> getInternational() {
        return this.itemsOne;
    }

    /**
     * True only when both lists are null; empty lists count as present.
     */
    public boolean isEmpty() {
        return this.itemsOne == null && this.itemsTwo == null;
    }

}
