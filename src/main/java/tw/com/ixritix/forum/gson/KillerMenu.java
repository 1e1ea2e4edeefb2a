package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "menu" of a member's prediction page: the boards the member predicted on and the summary
 * with the prediction total. Either stays null when its key is missing.
 */
public final class KillerMenu {
    @SerializedName("boardList")
    private BoardList boardList;

    @SerializedName("summary")
    private Summary summary;

    public BoardList getBoardList() {
        return boardList;
    }

    public Summary getSummary() {
        return summary;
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
