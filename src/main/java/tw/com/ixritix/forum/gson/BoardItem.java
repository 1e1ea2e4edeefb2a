/*
 * Represents one board, either parsed from JSON with id, name and status or built from an id and a
 * name out of the configuration. The static readers, the getters and the status checks all read
 * the same three fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class BoardItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;

    public BoardItem() {
    }

    /** A board as the configuration names it (BoardConfig.getBoards); its status stays unset. */
    public BoardItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * These static readers return the same values as the instance getters, taking the item as an
     * argument.
     */
    public static int readId(BoardItem it) {
        return it.id;
    }

    public static String readName(BoardItem it) {
        return it.name;
    }

    public static String readStatus(BoardItem it) {
        return it.status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each status check is an exact string match through Objects.equals, so a null status, as left
     * by the id-and-name constructor, is none of active, inactive or selected.
     */
    public boolean isActive() {
        return Objects.equals(status, "active");
    }

    public boolean isInactive() {
        return Objects.equals(status, "inactive");
    }

    public boolean isSelected() {
        return Objects.equals(status, "selected");
    }
}
