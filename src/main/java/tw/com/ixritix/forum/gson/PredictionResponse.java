/*
 * Carries a prediction page: grouped predictions, the game date, seller data and a killer badge,
 * each parsed from its own JSON key.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.bridge.TaggedHolder;

public final class PredictionResponse extends BaseResponse {


    @SerializedName("predictions")
    private MatchPredictionGroup predictions;

    @SerializedName("gameDate")
    private String gameDate;


    @SerializedName("sellerData")
    private ArticleAdapter sellerData;

    @SerializedName("killerInfo")
    private KillerBadge killerInfo;


    public String getGameDate() {
        return gameDate;
    }

    public KillerBadge getKillerInfo() {
        return killerInfo;
    }

    /**
     * Builds a new string on each call: the URL read from sellerData, followed by the from, dmd
     * and rp parameters, where dmd carries the device id from TaggedHolder. Each parameter starts
     * with an ampersand and is appended to that URL as it stands.
     */
    public String getSellerUrl() {
        return ArticleAdapter.readUrl(this.sellerData)
                + "&from=forumApp_android"
                + "&dmd=" + TaggedHolder.getInstance().getDeviceId()
                + "&rp=MFA_PRED";
    }

    public MatchPredictionGroup getPredictions() {
        return predictions;
    }

    public ArticleAdapter getSellerData() {
        return sellerData;
    }
}
