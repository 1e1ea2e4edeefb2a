/*
 * Gson-mapped volume choice with a boxed vol number that is null when absent, a name, and a
 * package-visible isSelected flag that GameListResponse.findSelectedVol checks.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class VolumeItem {
	@SerializedName("vol")
	private Integer vol;

	@SerializedName("name")
	private String name;

	@SerializedName("isSelected")
	boolean	isSelected;

	public String getName() {
		return name;
	}

	public Integer getVol() {
		return vol;
	}

	public boolean isSelected() {
		return isSelected;
	}

}
