/*
 * Holds two ranking lists under the JSON keys "1" and "2", with a check for when neither arrived.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class KillerRankLists {
    @SerializedName("1")
    private List<AllianceStats> firstGroup;
    @SerializedName("2")
    private List<AllianceStats> secondGroup;

    /**
     * Key "2" is read as the sports lottery list and key "1" as the international list.
     */
    public List<AllianceStats> getSportsLottery() {
        return secondGroup;
    }

    public List<AllianceStats> getInternational() {
        return firstGroup;
    }

    /**
     * True only when both keys were missing; two empty lists count as not empty.
     */
    public boolean isEmpty() {
        return firstGroup == null && secondGroup == null;
    }
}
