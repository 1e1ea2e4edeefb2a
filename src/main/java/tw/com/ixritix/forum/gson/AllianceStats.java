/*
 * Gson-mapped statistics for one alliance: its name, level, recent killer, several counts and two
 * monthly win rates. Gson fills the fields from JSON, and they are read-only through getters.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class AllianceStats {
    /**
     * 該盟名稱。
     */
    @SerializedName("allianceName")
    private String allianceName;

    /**
     * 等級。
     */
    @SerializedName("level")
    private UserLevel level;

    /**
     * 最近殺手
     */
    @SerializedName("recentKiller")
    private RecentKillerInfo recentKiller;

    /**
     * Stays 0 when the JSON omits the key, because the field is a primitive int.
     */
    @SerializedName("medalKillerCount")
    private int medalKillerCount;

    /**
     * 單殺次數。
     */
    @SerializedName("singleKillerCount")
    private int singleKillerCount;

    /**
     * Holds a whole-number int, so a fractional rate in the JSON makes Gson fail the parse instead
     * of rounding it.
     */
    @SerializedName("monthWinRate")
    private int monthWinRate;

    @SerializedName("monthMainWinRate")
    private int monthMainWinRate;

    public String getAllianceName() {
        return allianceName;
    }

    public UserLevel getLevel() {
        return level;
    }

    public int getMedalKillerCount() {
        return medalKillerCount;
    }

    public int getMonthMainWinRate() {
        return monthMainWinRate;
    }

    public int getMonthWinRate() {
        return monthWinRate;
    }

    public RecentKillerInfo getRecentKiller() {
        return recentKiller;
    }

    public int getSingleKillerCount() {
        return singleKillerCount;
    }
}
