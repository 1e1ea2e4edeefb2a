/*
 * Gson-mapped game list reply holding the menu, grouped data, a date range, sell-deny data and a
 * preseason flag. Lookups walk the menu and return the first entry whose status or flag marks it
 * as selected.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.forum.data.Alliance;

public class GameListResponse extends BaseResponse {
	@SerializedName("menu")
	private MenuData menu;

	@SerializedName("data")
	private QualificationGroups data;

	@SerializedName("volSectionDate")
	private VolSectionDate volSectionDate;

	@SerializedName("sellDenyData")
	private SellDenyData sellDenyData;

	@SerializedName("isMlbPreseasonGames")
    private boolean isMlbPreseasonGames;

	public int getMonthCount() {
		return findSelectedTeam().allianceId;
	}

	public QualificationGroups getData() {
		return data;
	}

	public MenuData getMenu() {
		return menu;
	}

	public VolSectionDate getVolSectionDate() {
		return volSectionDate;
	}

	/**
	 * Sport lists are merged with baseball first, then basketball, then other, so the first
	 * selected item in that order wins. Returns null when no item is selected; a null menu or
	 * sport lists object throws.
	 */
	public Alliance findSelectedTeam() {
		for (final StatusItem item : getMenu().getSportLists().getAll()) {
			if (item.isSelected()) {
				Alliance alliance = new Alliance(item.getId(), item.getName());

				alliance.applyStatus(item.getStatus());

				return alliance;
			}
		}

		return null;
	}

	/**
	 * Returns the first volume flagged as selected, or null when none is.
	 */
	public VolumeItem findSelectedVol() {
		for (final VolumeItem item : getMenu().getVolumes()) {
			if (item.isSelected()) {
				return item;
			}
		}

		return null;
	}

	public SellDenyData getSellDenyData() {
		return sellDenyData;
	}

    public boolean isMlbPreseasonGames() {
        return isMlbPreseasonGames;
    }
}
