/*
 * Gson-mapped posting statistics that turn themselves into display rows. toDisplayEntries lists
 * eleven counters in a fixed order and labels each one through getLabel. It appends the unit from
 * getUnit to each number and drops any row whose label is the unknown-item fallback.
 * tracingPostUserAmount is read only through its own getter.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 發文統計資料。
 */
public final class PostStatistics {

    @SerializedName("maxReplyInOnePost")
    private int maxReplyInOnePost;

    @SerializedName("totalPushAmount")
	private int totalPushAmount;

    @SerializedName("digestPostAmount")
    private int digestPostAmount;

    @SerializedName("totalReplyAmount")
    private int totalReplyAmount;

    @SerializedName("hotPostAmount")
	private int hotPostAmount;

    @SerializedName("totalPostAmount")
	private int totalPostAmount;

    @SerializedName("maxPushInOnePost")
    private int maxPushInOnePost;

    @SerializedName("quoteAmount")
    private int quoteAmount;

    @SerializedName("tracingPostUserAmount")
    private int tracingPostUserAmount;

    @SerializedName("totalBeenPushed")
    private int totalBeenPushed;

    @SerializedName("thanksPostAmount")
    private int thanksPostAmount;

    @SerializedName("hundredCount")
    private int hundredCount;

    @SerializedName("analysisPostAmount")
    private int analysisPostAmount;

	/**
	 * These keys must match the cases in getLabel; a key missing from that switch gets the
	 * fallback label, and its row is dropped without notice. Example: totalPostAmount = 12 becomes
	 * the row (總發文, 12篇).
	 */
	public List<Map.Entry<String, String>> toDisplayEntries() {
		List<SimpleEntry<String, Integer>> entries = new ArrayList<>();

		entries.add(new SimpleEntry<>("totalPostAmount", totalPostAmount));
		entries.add(new SimpleEntry<>("hotPostAmount", hotPostAmount));
		entries.add(new SimpleEntry<>("totalReplyAmount", totalReplyAmount));
		entries.add(new SimpleEntry<>("maxReplyInOnePost", maxReplyInOnePost));
		entries.add(new SimpleEntry<>("quoteAmount", quoteAmount));
		entries.add(new SimpleEntry<>("totalPushAmount", totalPushAmount));
		entries.add(new SimpleEntry<>("maxPushInOnePost", maxPushInOnePost));
		entries.add(new SimpleEntry<>("totalBeenPushed", totalBeenPushed));
		entries.add(new SimpleEntry<>("analysisPostAmount", analysisPostAmount));
		entries.add(new SimpleEntry<>("thanksPostAmount", thanksPostAmount));
		entries.add(new SimpleEntry<>("hundredCount", hundredCount));

		List<Map.Entry<String, String>> result = new ArrayList<>();

		// Integer plus String concatenates, so the number gets no separators or padding; a key
		// that getUnit does not know gets an empty unit.
		for (Map.Entry<String, Integer> map : entries) {
			SimpleEntry<String, String> entry = new SimpleEntry<>(
					getLabel(map.getKey()),
					map.getValue() + getUnit(map.getKey()));

			// Compares against the exact fallback text from getLabel's default branch, so changing
			// that text in only one place would let unknown rows through.
			if (entry.getKey().equals("未知項目")) {
				continue;
			}

			result.add(entry);
		}

		return result;
	}

	/**
	 * Maps a field key to its display label and returns the 未知項目 fallback for any other key,
	 * including a key that differs only in case. A null key throws NullPointerException, because a
	 * switch on a String calls hashCode.
	 */
	public String getLabel(String key) {
		switch (key) {
			case "totalPostAmount": return "總發文";
			case "hotPostAmount": return "熱門文章數";
			case "totalReplyAmount": return "總回文數";
			case "maxReplyInOnePost": return "單篇獲得最多回文數";
			case "quoteAmount": return "被引用次數";
			case "totalPushAmount": return "總推文數";
			case "maxPushInOnePost": return "單篇獲得最多推數";
			case "totalBeenPushed": return "累積獲得推數";
			case "analysisPostAmount": return "總分析文";
			case "thanksPostAmount": return "感謝文";
			case "hundredCount": return "百倍達人";
			default: return "未知項目";
		}
	}

	/**
	 * Post, hot post, thanks and analysis counts use 篇; reply, quote, push and hundred counts use
	 * 次; any other key gets an empty string. Example: hundredCount 3 renders as 3次.
	 */
	public String getUnit(String key) {
		switch (key) {
			case "totalPostAmount":
			case "hotPostAmount":
			case "thanksPostAmount":
			case "analysisPostAmount": return "篇";
			case "totalReplyAmount":
			case "maxReplyInOnePost":
			case "quoteAmount":
			case "totalPushAmount":
			case "maxPushInOnePost":
			case "totalBeenPushed":
			case "hundredCount": return "次";
			default: return "";
		}
	}
    
    public int getTracingPostUserAmount() {
		return tracingPostUserAmount;
	}
}
