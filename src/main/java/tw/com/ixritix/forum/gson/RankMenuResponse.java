/*
 * Maps a rank menu reply: alliance groups, split data lists, an annotation and a show-rank flag.
 * getSelectedEntry walks every alliance from the menu and returns the first whose isSelected field
 * is set, and getRankValue reads that entry's allianceId.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.forum.data.Alliance;

public final class RankMenuResponse extends BaseResponse {

    @SerializedName("menu")
    private AllianceGroups menu;

    @SerializedName("data")
    private SplitLists data;

    @SerializedName("annotation")
    private String annotation;

    /**
     * JSON key isShowRank maps to field showRank.
     */
    @SerializedName("isShowRank")
    private boolean showRank;

    public String getAnnotation() {
        return annotation;
    }

    public int getRankValue() {
        return getSelectedEntry().allianceId;
    }

    public SplitLists getData() {
        return data;
    }

    public AllianceGroups getMenu() {
        return menu;
    }

    public Alliance getSelectedEntry() {
        for (Alliance entry : getMenu().getAllItems()) {
            if (entry.isSelected) {
                return entry;
            }
        }
        // Reached when no entry is selected.
        return null;
    }

    public boolean isShowRank() {
        return showRank;
    }

}
