/*
 * Holds two optional card lists under JSON keys 1 and 2; getSportsLottery returns key 2 and
 * getInternational key 1.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PredictionLists {

    @SerializedName("1")
    private List<MatchPredictionCard> predictionOne;

    @SerializedName("2")
    private List<MatchPredictionCard> predictionTwo;

    public List<MatchPredictionCard> getSportsLottery() {
        return predictionTwo;
    }

    public List<MatchPredictionCard> getInternational() {
        return predictionOne;
    }

    /**
     * True only when both keys were absent; an empty list still counts as present.
     */
    public boolean isEmpty() {
        return this.predictionOne == null && this.predictionTwo == null;
    }

}
