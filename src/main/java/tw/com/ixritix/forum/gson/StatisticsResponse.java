/*
 * Gson-mapped statistics reply that wraps a PostStatistics under data plus one annotation string.
 * Either can be null. PostStatistics.toDisplayEntries can turn data into display rows.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Retrieve user's activities statistics.
 */
public final class StatisticsResponse extends BaseResponse {
    @SerializedName("data")
    private PostStatistics data;

    @SerializedName("annotation")
    private String annotation;

    public PostStatistics getData() {
		return data;
	}

    public String getAnnotation() {
        return annotation;
    }
}
