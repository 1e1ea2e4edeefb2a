/*
 * Holds two lists of game entries under the JSON keys "1" and "2"; either is null when its key is
 * missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MatchPredictionGroup  {
    @Expose
    @SerializedName("1")
    private List<MatchPrediction> firstGroup;
    @Expose
    @SerializedName("2")
    private List<MatchPrediction> secondGroup;

    public List<MatchPrediction> getSecondGroup() {
        return secondGroup;
    }

    public List<MatchPrediction> getFirstGroup() {
        return firstGroup;
    }
}
