/*
 * Holds parsed BoardItem lists grouped under baseball, basketball and other.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class BoardGroups {
    @SerializedName("baseball")
    private List<BoardItem> baseball;
    @SerializedName("basketball")
    private List<BoardItem> basketball;
    @SerializedName("other")
    private List<BoardItem> other;

    /**
     * Joins the lists into a new list in the order baseball, basketball, other. All three must be
     * present, because addAll throws on a null collection.
     */
    public List<BoardItem> getAllBoards() {
        List<BoardItem> all = new ArrayList<>();
        all.addAll(baseball);
        all.addAll(basketball);
        all.addAll(other);
        return all;
    }

    public List<BoardItem> getBaseball() {
        return baseball;
    }

    public List<BoardItem> getBasketball() {
        return basketball;
    }

    public List<BoardItem> getOther() {
        return other;
    }
}
