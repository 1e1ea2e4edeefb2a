/*
 * Gson-mapped badge with two integer codes, type and mode, in the same shape as MedalInfo; both
 * read 0 when their keys are absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class SingleInfo {
	@SerializedName("type")
	private int type;
	
	@SerializedName("mode")
	private int mode;
	
	public int getMode() {
		return mode;
	}

	public int getType() {
		return type;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setType(int type) {
		this.type = type;
	}
}
