/*
 * Maps one prediction option: the option and result strings, current and earlier bet-show strings,
 * and two flags. It has getters only.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PredictOption {
    @SerializedName("predictOption")
    private String predictOption;
    @SerializedName("predictResult")
    private String predictResult;
    @SerializedName("betShow")
    private String betShow;
    /**
     * Kept beside betShow so a caller can show the earlier value next to the current one; either
     * may be null when absent.
     */
    @SerializedName("oldBetShow")
    private String oldBetShow;
    /**
     * Both flags are primitives, so a missing key reads as false.
     */
    @SerializedName("isGohomer")
    private boolean isGohomer;
    @SerializedName("isFree")
    private boolean isFree;
    public String getBetShow() {
        return betShow;
    }

    public String getOldBetShow() {
        return oldBetShow;
    }

    public String getPredictOption() {
        return predictOption;
    }

    public String getPredictResult() {
        return predictResult;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isGohomer() {
        return isGohomer;
    }
}
