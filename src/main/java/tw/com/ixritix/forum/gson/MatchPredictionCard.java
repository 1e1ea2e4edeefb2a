/*
 * Maps the same JSON keys as MatchPrediction, one game with its prediction options, scores and
 * bet-show strings. It adds a second getter for the evaluate flag. Both getters read one field, so
 * they cannot disagree.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MatchPredictionCard {
    @SerializedName("gsn")
    private String gsn;
    @SerializedName("gameOn")
    private String gameOn;
    @SerializedName("home")
    private String home;
    @SerializedName("away")
    private String away;
    /**
     * Holds the same PredictOption type as MatchPrediction, so one option renderer can serve both.
     */
    @SerializedName("list")
    private List<PredictOption> list;
    @SerializedName("homeBetShow")
    private String homeBetShow;
    @SerializedName("awayBetShow")
    private String awayBetShow;
    @SerializedName("homeScore")
    private String homeScore;
    @SerializedName("awayScore")
    private String awayScore;
    /**
     * Reads false when the key is absent, so a game without the key looks unsettled.
     */
    @SerializedName("evaluate")
    private boolean evaluate;
    public String getAway() {
        return away;
    }

    public String getAwayBetShow() {
        return awayBetShow;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getGameOn() {
        return gameOn;
    }

    public String getGsn() {
        return gsn;
    }

    public String getHome() {
        return home;
    }

    public String getHomeBetShow() {
        return homeBetShow;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public List<PredictOption> getList() {
        return list;
    }

    /** Whether the game is settled (its results are shown), as the member's predictions table reads it. */
    public boolean getEvaluate() {
        return evaluate;
    }

    /**
     * Returns the same field as getEvaluate; either name gives one answer.
     */
    public boolean isEvaluate() {
        return evaluate;
    }
}
