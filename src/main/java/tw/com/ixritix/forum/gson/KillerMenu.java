package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.forum.data.Alliance;
import app.forum.data.AllianceList;
import app.forum.data.GameDate;
import app.forum.data.GameDateList;

/**
 * The "menu" of a member's prediction page: the boards the member predicted on and the summary
 * with the prediction total (either stays null when its key is missing), and the game dates.
 */
public final class KillerMenu {
    @SerializedName("boardList")
    private BoardList boardList;

    @SerializedName("summary")
    private Summary summary;

    @SerializedName("gameDates")
    private List<GameDate> gameDates;

    public BoardList getBoardList() {
        return boardList;
    }

    public Summary getSummary() {
        return summary;
    }

    /** The member's game dates in this alliance (yyyyMMdd, tab title, the shown one selected); empty when the key is missing. */
    public GameDateList getDates() {
        return new GameDateList(gameDates == null ? new ArrayList<>() : new ArrayList<>(gameDates));
    }

    /** The boards of the menu as alliances (id, name, selected/inactive status), in menu order. */
    public AllianceList getAlliances() {
        AllianceList list = new AllianceList();
        if (boardList == null) return list;
        IdGroups groups = app.bridge.TaggedHolder.getInstance().getAllianceConfig().getGroup();
        for (BoardItem entry : getBoardList().getItems()) {
            Alliance alliance = new Alliance(BoardItem.readId(entry), BoardItem.readName(entry));
            alliance.applyStatus(BoardItem.readStatus(entry));
            markSportGroup(alliance, groups);
            list.addAlliance(alliance);
        }
        return list;
    }

    /**
     * The alliance picker's sections come from the stored board config's groups, flagged as
     * AllianceGroups does: baseball followed, basketball featured, other hidden. The records
     * pages' menu (MenuData) flags its boards the same way.
     */
    static void markSportGroup(Alliance alliance, IdGroups groups) {
        if (groups == null) return;
        if (groups.getBaseball() != null && groups.getBaseball().contains(alliance.allianceId)) alliance.isFollowed = true;
        else if (groups.getBasketball() != null && groups.getBasketball().contains(alliance.allianceId)) alliance.isFeatured = true;
        else if (groups.getOther() != null && groups.getOther().contains(alliance.allianceId)) alliance.isHidden = true;
    }

    public static final class BoardList {
        @SerializedName("items")
        private List<BoardItem> items;

        public List<BoardItem> getItems() {
            return items;
        }
    }

    public static final class Summary {
        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
