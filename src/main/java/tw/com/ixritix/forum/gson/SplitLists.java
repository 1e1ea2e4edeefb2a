/*
 * Holds two PlayerStats lists from the JSON keys 1 and 2; getInternational returns key 1 and
 * getSportsLottery returns key 2.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SplitLists {
    @SerializedName("1")
    private List<PlayerStats> first;
    @SerializedName("2")
    private List<PlayerStats> second;

    public List<PlayerStats> getSportsLottery() {
        return second;
    }

    public List<PlayerStats> getInternational() {
        return first;
    }

    /**
     * True only when both keys were absent; an empty list that was sent counts as present.
     */
    public boolean isEmpty() {
        return first == null && second == null;
    }
}
