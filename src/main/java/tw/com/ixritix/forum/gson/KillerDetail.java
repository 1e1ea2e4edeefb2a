/*
 * Maps a killer detail reply: menu, badge, prediction lists and records, page views, sell-deny
 * status and a member page URL on top of the shared status fields. getKillerEntry scans the menu's
 * board list for the selected item, and getRankValue reads that entry's allianceId.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.forum.data.Alliance;

public final class KillerDetail extends BaseResponse {

    @SerializedName("menu")
    private KillerMenu menu;

    @SerializedName("killerInfo")
    private KillerBadge killerInfo;

    @SerializedName("predictions")
    private PredictionLists predictions;

    @SerializedName("predictionRecord")
    private PredictionRecord predictionRecord;

    @SerializedName("isKiller")
    private boolean isKiller;

    @SerializedName("pageViews")
    private CommentCount pageViews;

    @SerializedName("memberPageUrl")
    private String memberPageUrl;

    @SerializedName("sellDenyData")
    private SellDenyStatus sellDenyData;

    /**
     * The only constructor; Gson can still create instances without calling it, and then
     * memberPageUrl comes from the JSON key.
     */
    public KillerDetail(String memberPageUrl) {
        this.memberPageUrl = memberPageUrl;
    }

    public int getRankValue() {
        return getKillerEntry().allianceId;
    }

    public KillerBadge getKillerInfo() {
        return killerInfo;
    }

    public String getMemberPageUrl() {
        return memberPageUrl;
    }

    public KillerMenu getMenu() {
        return menu;
    }

    public CommentCount getPageViews() {
        return pageViews;
    }

    public PredictionRecord getPredictionRecord() {
        return predictionRecord;
    }

    public PredictionLists getPredictions() {
        return predictions;
    }

    public Alliance getKillerEntry() {
        // Returns an Alliance built from the first selected item's id, name and status, or null
        // when none is selected; the menu and its board list must be non-null.
        for (BoardItem entry : getMenu().getBoardList().getItems()) {
            if (entry.isSelected()) {
                Alliance result = new Alliance(BoardItem.readId(entry), BoardItem.readName(entry));
                result.applyStatus(BoardItem.readStatus(entry));
                return result;
            }
        }
        return null;
    }

    /**
     * Reads the total from the menu summary, so the menu must be present.
     */
    public int getMenuTotal() {
        return getMenu().getSummary().getTotal();
    }

    public SellDenyStatus getSellDenyData() {
        return sellDenyData;
    }

    public boolean isKiller() {
        return isKiller;
    }

}
