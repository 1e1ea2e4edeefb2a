/*
 * Holds optional win-rate stats under JSON keys 1 and 2, with key 2 returned by getSportsLottery
 * and key 1 by getInternational; the has methods report whether each key was present.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PredictionRecord {

    @SerializedName("1")
    private WinRateStats predictionOne;

    @SerializedName("2")
    private WinRateStats predictionTwo;

    public WinRateStats getSportsLottery() {
        return predictionTwo;
    }

    public WinRateStats getInternational() {
        return predictionOne;
    }

    public boolean hasPredictionTwo() {
        return this.predictionTwo != null;
    }

    public boolean hasPredictionOne() {
        return this.predictionOne != null;
    }

}
