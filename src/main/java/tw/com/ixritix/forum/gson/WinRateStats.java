/*
 * Holds a monthly win rate, a monthly main win rate and two killer counts as plain ints from the
 * JSON. A missing key leaves 0, so a zero value cannot be told apart from an absent one.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class WinRateStats {
    @SerializedName("monthWinRate")
    private int monthWinRate;
    @SerializedName("monthMainWinRate")
    private int monthMainWinRate;
    @SerializedName("singleKillerCount")
    private int singleKillerCount;
    @SerializedName("medalKillerCount")
    private int medalKillerCount;

    public int getMedalKillerCount() {
        return medalKillerCount;
    }

    public int getMonthMainWinRate() {
        return monthMainWinRate;
    }

    public int getMonthWinRate() {
        return monthWinRate;
    }

    public int getSingleKillerCount() {
        return singleKillerCount;
    }
}
