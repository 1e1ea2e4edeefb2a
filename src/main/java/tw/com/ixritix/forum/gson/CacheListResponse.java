/*
 * Gson-mapped reply that pairs a list of PredictionItem entries with a memcache string. Both stay
 * null when their keys are absent, so callers must check them before use.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CacheListResponse extends BaseResponse {

	@SerializedName("list")
	private List<PredictionItem> list;

	@SerializedName("memcache")
	private String memcache;

	public List<PredictionItem> getList() {
		return list;
	}

	public String getMemcache() {
		return memcache;
	}

	public void setList(List<PredictionItem> list) {
		this.list = list;
	}

	public void setMemcache(String memcache) {
		this.memcache = memcache;
	}

}
