/*
 * Holds one set of win-loss and profit figures. Counts and percentage are boxed Integer and profit
 * a boxed Float, so each getter returns null when its key is missing and callers must check before
 * unboxing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PlayerStats {

    @SerializedName("name")
    private String name;

    @SerializedName("winGame")
    private Integer winGame;

    @SerializedName("loseGame")
    private Integer loseGame;

    @SerializedName("winPercentage")
    private Integer winPercentage;

    /**
     * Rank values arrive as strings, not numbers.
     */
    @SerializedName("winRateRank")
    private String winRateRank;

    @SerializedName("profit")
    private Float profit;

    @SerializedName("profitRank")
    private String profitRank;

    public Integer getLoseGame() {
        return loseGame;
    }

    public String getName() {
        return name;
    }

    public Float getProfit() {
        return profit;
    }

    public String getProfitRank() {
        return profitRank;
    }

    public Integer getWinGame() {
        return winGame;
    }

    public Integer getWinPercentage() {
        return winPercentage;
    }

    public String getWinRateRank() {
        return winRateRank;
    }

}
